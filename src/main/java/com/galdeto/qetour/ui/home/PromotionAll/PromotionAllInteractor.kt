/*
 * Passes list requests to a PromotionAllWorker and hands each result to the presenter, dropping it
 * while presenter is null; onDestroy disposes the worker's pending requests.
 */
package com.galdeto.qetour.ui.home.PromotionAll

import android.content.Context

class PromotionAllInteractor(val context: Context) : PromotionAllContract.Interactor {
    private var worker = PromotionAllWorker(context)
    var presenter: PromotionAllPresenter? = null

    override fun requestPromotionList() {
        worker.createPromotionList {
            presenter?.responsePromotionList(it)
        }
    }

    fun onDestroy() {
        worker.onDestroy()
    }
}
