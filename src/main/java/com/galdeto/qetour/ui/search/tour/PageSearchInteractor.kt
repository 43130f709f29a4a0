/*
 * Forwards each search to the worker and passes its list and success flag on to the presenter. If
 * no presenter is set, the result is dropped.
 */
package com.galdeto.qetour.ui.search.tour

import android.content.Context

class PageSearchInteractor(val context: Context) : PageSearchContract.Interactor {

    var presenter: PageSearchPresenter? = null

    private var worker: PageSearchWorker = PageSearchWorker(context)

    override fun requestSearch(keyword: String) {
        worker.createSearch(
            keyword,
            { tourList, message ->
                presenter?.let {
                    it.responseSearch(tourList, message)
                }
            }
        )
    }

    /**
     * Passes screen teardown on to the worker, so its pending requests are disposed.
     */
    fun onDestroy() {
        worker.onDestroy()
    }

}
