/*
 * Starts the promotion fetch through its worker and forwards the list and success flag to the
 * presenter, if one is set. onDestroy cancels the worker's requests.
 */
package com.galdeto.qetour.ui.promotion

import android.content.Context

class MenuPromotionInteractor(val context: Context) : MenuPromotionContract.Interactor {
    var presenter: MenuPromotionPresenter? = null
    private val worker = MenuPromotionWorker(context)

    override fun requestPromotion() {
        worker.createPromotion { response, message ->
            presenter?.responsePromotion(response, message)
        }
    }

    fun onDestroy() {
        worker.onDestroy()
    }
}
