/*
 * Shows tour program entries in a vertical RecyclerView and wires the interactor, presenter and
 * router by hand. setupView builds the adapter first and then asks the interactor for data. The
 * worker's result travels through the presenter back to displayDetailProgramTour, which replaces
 * the adapter's list and redraws it.
 */
package com.galdeto.qetour.ui.tour.detail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractActivity
import com.galdeto.qetour.model.testmodel.DetailProgramTourModel
import com.galdeto.qetour.ui.tour.detail.adapter.DetailProgramTourActivityAdapter

class DetailProgramTourActivity : AbstractActivity() {
    private var interactor: DetailProgramTourInteractor? = null
    private var router: DetailProgramTourRouter? = null

    private lateinit var adapterDetailProgramTour: DetailProgramTourActivityAdapter

    override fun setupView() {
        super.showActionBarTitleWithBack()
        super.showIconRight(R.drawable.img_icon_reload)
        super.setTitle("รายละเอียดโปรแกรม")

        val interactor = DetailProgramTourInteractor(this)
        val presenter = DetailProgramTourPresenter()
        val router = DetailProgramTourRouter(this)

        // Assign before setDetailProgramTour; a null interactor makes the request silently do
        // nothing.
        this.interactor = interactor
        this.router = router

        // These two links chain the interactor to the presenter and the presenter to this
        // activity, so a result reaches the screen only after both are set.
        interactor.presenter = presenter
        presenter.activity = this

        // The adapter must exist before the request, because displayDetailProgramTour reads the
        // lateinit adapter and throws if the result arrives first.
        setAdapterDetailProgramTour()
        setDetailProgramTour()

    }

    override fun setLayoutView(): Int {
        return R.layout.activity_tour_detail_program_tour
    }

    private fun setAdapterDetailProgramTour(){
        adapterDetailProgramTour = DetailProgramTourActivityAdapter(this)

        findViewById<RecyclerView>(R.id.recyclerViewDetailProgramTourTour).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerViewDetailProgramTourTour).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerViewDetailProgramTourTour).adapter = adapterDetailProgramTour
    }

    private fun setDetailProgramTour(){
        interactor?.requestProgram()
    }

    fun displayDetailProgramTour(result : ArrayList<DetailProgramTourModel>){
        // Replaces the whole list rather than appending, so each result overwrites what was shown.
        adapterDetailProgramTour.detailProgramTour = result
        adapterDetailProgramTour.notifyDataSetChanged()
    }

}
