/*
 * Screen that lists tour entries for the city passed in the intent and opens a web page when an
 * entry is tapped. setupView wires interactor, presenter and activity into a loop. The interactor
 * asks the worker for data, and the worker hands it back through a callback. The presenter
 * forwards it to displayDetailDomesticList, which swaps in a filled adapter and hides the progress
 * indicator.
 */
package com.galdeto.qetour.ui.tour.inbound.detail

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractActivity
import com.galdeto.qetour.dialog.season.SelectSeasonDialog
import com.galdeto.qetour.model.testmodel.DetailDomesticModel
import com.galdeto.qetour.ui.tour.inbound.detail.adapter.InboundDetailAdapter
import com.galdeto.qetour.ui.tour.model.CityDataModel
import com.galdeto.qetour.ui.web.WebActivity
import com.galdeto.qetour.utils.Constants

import com.galdeto.qetour.utils.SharedPrefUtils

class InboundDetailActivity : AbstractActivity(),View.OnClickListener {

    var city: CityDataModel? = null

    private lateinit var adapter: InboundDetailAdapter

    private var interactor: InboundDetailInteractor? = null
    private var router: InboundDetailRouter? = null

    override fun setLayoutView(): Int {
        return R.layout.activity_tour_domestic_detail
    }

    override fun setupView() {
        showProgress()

        // city stays null when the intent carries no extras or no "city" entry.
        this.intent.extras?.let {
            city = it.getParcelable("city")
        }

        showActionBarTitleWithBack()
        showIconRight(R.drawable.img_icon_reload)
        setTitle("ทัวร์ภายในประเทศ")

        findViewById<TextView>(R.id.tvSeason).setOnClickListener(this)

        val interactor = InboundDetailInteractor(this)
        val presenter = InboundDetailPresenter()
        val router = InboundDetailRouter(this)

        this.interactor = interactor
        this.router = router

        // Both links must exist before setDetailDomestic runs, because the presenter drops any
        // response while its activity is null.
        interactor.presenter = presenter
        presenter.activity = this

        setAdapterDetailDomestic()
        setDetailDomestic()


    }

    private fun setAdapterDetailDomestic() {

        adapter = InboundDetailAdapter(this)
        adapter.setOnItemClickListener(onItemClickListener)
        findViewById<RecyclerView>(R.id.recyclerViewDetailDomestic).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerViewDetailDomestic).layoutManager = LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerViewDetailDomestic).adapter = adapter

    }

    private fun setDetailDomestic() {
        interactor?.requestDetailDomestic()
    }

    fun displayDetailDomesticList(result: ArrayList<DetailDomesticModel>) {
        // Ends the progress that setupView shows.
        hideProgress()
        // A new adapter is built with the result and replaces the empty one from
        // setAdapterDetailDomestic, so the click listener has to be attached again.
        val adapter = InboundDetailAdapter(this).also { it.detailDomestic = result }
        adapter.setOnItemClickListener(onItemClickListener)
        findViewById<RecyclerView>(R.id.recyclerViewDetailDomestic).adapter = adapter
    }

    private val onItemClickListener = object : InboundDetailAdapter.OnItemClickListener{
        override fun onItemClicked(tour: DetailDomesticModel) {
            // The URL is the program base, then the city id, a slash and the stored token. It does
            // not depend on the tapped tour, so every row opens the same page. A null city puts
            // the text null into both the URL and the title.
            val url = "${Constants.URL_DETAIL_PROGRAM_TOUR}${city?.cityId}/${SharedPrefUtils.getInstance(this@InboundDetailActivity)
                    .get(SharedPrefUtils.KEY_TOKEN_QE,"")}"

            WebActivity.startActivity(this@InboundDetailActivity,url,"${getString(R.string.tour_title)}${city?.cityTH}")
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.tvSeason -> {


                val dialog = SelectSeasonDialog.Builder.build()

                dialog.show(supportFragmentManager, SelectSeasonDialog.TAG_SELECT_SEASON_DIALOG)


            }
        }
    }
}
