/*
 * Forwards requests to a worker built from the context, passes each result list to the presenter
 * when one is set, and has onDestroy dispose the worker's subscriptions.
 */
package com.galdeto.qetour.ui.tour.outbound.detail

import android.content.Context

class DetailOutboundInteractor(val context: Context) : DetailOutboundContract.Interactor {

    var presenter: DetaiOutboundPresenter? = null
    private var worker: DetailOutboundWorker = DetailOutboundWorker(this@DetailOutboundInteractor.context)

    override fun requestDetailAbroad() {
        worker.createDetailAbroad {
            presenter?.responseDetailAbroad(it)
        }
    }

    fun onDestroy() {
        worker.onDestroy()
    }
}
