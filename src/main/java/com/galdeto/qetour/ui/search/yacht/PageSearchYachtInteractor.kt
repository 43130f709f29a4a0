/*
 * Passes a keyword search to the worker and hands the returned list and flag to the presenter.
 * Nothing is delivered if no presenter is set, and onDestroy passes cleanup on to the worker.
 */
package com.galdeto.qetour.ui.search.yacht

import android.content.Context

class PageSearchYachtInteractor(val context: Context): PageSearchYachtContract.Interactor {
    var presenter: PageSearchYachtPresenter?= null
    private var worker = PageSearchYachtWorker(context)

    override fun requestSearchYacht(keyword: String) {
        worker.createSearchYacht(keyword){ response, message ->
            presenter?.responseSearchYacht(response, message)
        }
    }

    fun onDestroy() {
        worker.onDestroy()
    }
}
