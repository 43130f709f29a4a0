/*
 * Shows yacht search results for a keyword taken from the launching intent, and wires its
 * interactor, presenter and router by hand in setupView. A search goes from the activity to the
 * interactor and its worker, then comes back through the presenter, which holds this activity, to
 * one of the two display methods. The activity keeps the interactor and router, while the
 * presenter is reached only through the interactor. The adapter must be built before the search
 * starts, because the success callback writes into it.
 */
package com.galdeto.qetour.ui.search.yacht

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractActivity
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailDataModel
import com.galdeto.qetour.ui.search.tour.adapter.PageSearchYachtAdapter

import kotlinx.android.synthetic.main.activity_page_search.*

class PageSearchYachtActivity: AbstractActivity(){
    private var interactor: PageSearchYachtInteractor?= null
    private var router: PageSearchYachtRouter?= null
    private lateinit var adapterYachtAdapter: PageSearchYachtAdapter
    // Stays empty when the intent has no extras or no keyword entry, and the search still runs
    // with it.
    var keyword: String = ""

    override fun setupView() {
        showActionBarTitleWithBack()
        title = "ค้นหา"

        val interactor = PageSearchYachtInteractor(this)
        val presenter = PageSearchYachtPresenter()
        val router = PageSearchYachtRouter(this)

        this.interactor = interactor
        this.router = router

        // These two links close the loop, so results can find their way back to this activity.
        interactor.presenter = presenter
        presenter.activity = this

        val bundle = intent.extras
        if (bundle != null) {
            keyword = bundle.getString("keyword", "")
        }
        // Must come before the search, because adapterYachtAdapter is lateinit and is read on
        // success.
        setAdapterYacht()
        setPageSearchYacht(keyword)
    }

    override fun setLayoutView(): Int {
        return R.layout.activity_page_search
    }

    private fun setAdapterYacht() {
        adapterYachtAdapter = PageSearchYachtAdapter(this)
        adapterYachtAdapter.setOnItemClickListener(onItemYachtClickListener)

        recycle_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycle_view.isNestedScrollingEnabled = false
        recycle_view.adapter = adapterYachtAdapter
    }

    private val onItemYachtClickListener = object : PageSearchYachtAdapter.OnItemClickListener {
        override fun onItemClicked(yacht: CruiseDetailDataModel) {
            // The router is set in setupView, so the safe call only skips clicks that come before
            // that.
            router?.requestDisplayDetailYacht(yacht)
        }
    }

    private fun setPageSearchYacht(keyword: String) {
        // The spinner stays visible until one of the two display methods hides it.
        recycle_view_progress.visibility = View.VISIBLE
        interactor?.requestSearchYacht(keyword)
    }

    override fun onDestroy() {
        // Disposing the worker's requests first keeps a late response from reaching views that are
        // being torn down.
        interactor?.onDestroy()
        super.onDestroy()
    }

    fun displayResponseSearchYachtSuccess(response: List<CruiseDetailDataModel>) {
        recycle_view_progress.visibility = View.GONE
        // The whole list is replaced and then fully redrawn.
        adapterYachtAdapter.yachtList = response
        adapterYachtAdapter.notifyDataSetChanged()
    }

    fun displayResponseSearchYachtFail() {
        // The list that is already shown stays as it is.
        recycle_view_progress.visibility = View.GONE
    }
}
