/*
 * Shows the tour search results for a keyword taken from the launching intent's extras. setupView
 * creates the presenter, interactor and router and links them. It then shows the progress
 * indicator and starts the search. The worker's answer comes back through the interactor and the
 * presenter to displayResponseSearchSuccess or displayResponseSearchFail, and both of these hide
 * the indicator. Tapping a row hands the tour to the router.
 */
package com.galdeto.qetour.ui.search.tour

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractActivity
import com.galdeto.qetour.ui.home.model.TourListDataModel
import com.galdeto.qetour.ui.search.tour.adapter.PageSearchAdapter
import kotlinx.android.synthetic.main.activity_page_search.*

class PageSearchActivity : AbstractActivity() {

    private var interactor: PageSearchInteractor? = null
    private var router: PageSearchRouter? = null

    private lateinit var adapter: PageSearchAdapter
    var keyword = ""

    override fun setLayoutView(): Int {
        return R.layout.activity_page_search
    }

    override fun setupView() {
        val mPresenter = PageSearchPresenter()
        val mInteractor = PageSearchInteractor(this)
        val mRouter = PageSearchRouter(this)

        interactor = mInteractor
        router = mRouter
        // The interactor was just assigned, so this block always runs, and the presenter gets its
        // activity before any request goes out.
        interactor?.let {
            it.presenter = mPresenter
            mPresenter.activity = this
        }

        showActionBarTitleWithBack()
        title = "ค้นหา"

        // If there are no extras or no "keyword" entry, keyword stays empty and the search still
        // runs with it.
        intent.extras?.let { bundle ->
            keyword = bundle.getString("keyword", "")
        }

        // The adapter must exist before the request starts, because the lateinit adapter is read
        // when results arrive.
        setAdapter()
        setPageSearchTour(keyword)
    }

    private fun setAdapter() {
        adapter = PageSearchAdapter(this)
        adapter.setOnItemClickListener(onItemClickListener)

        recycle_view.apply {
            layoutManager = LinearLayoutManager(this@PageSearchActivity, LinearLayoutManager.VERTICAL, false)
            isNestedScrollingEnabled = false
            adapter = this@PageSearchActivity.adapter
        }
    }

    private fun setPageSearchTour(keyword: String) {
        recycle_view_progress.visibility = View.VISIBLE
        interactor?.requestSearch(keyword)
    }

    // Disposing the worker's subscriptions first stops any pending search from calling back into
    // this destroyed activity.
    override fun onDestroy() {
        interactor?.onDestroy()
        super.onDestroy()
    }

    fun displayResponseSearchSuccess(tourList: MutableList<TourListDataModel>) {
        recycle_view_progress.visibility = View.GONE

        // Each successful result replaces the whole list and redraws every row.
        adapter.tourList = tourList
        adapter.notifyDataSetChanged()
    }

    fun displayResponseSearchFail(){
        recycle_view_progress.visibility = View.GONE
    }

    private val onItemClickListener =
        object : PageSearchAdapter.OnItemClickListener {
            override fun onItemClicked(tour: TourListDataModel) {
                router?.requestDisplayDetailTour(tour)
            }
        }
}
