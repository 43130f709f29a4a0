/*
 * Forwards list requests to its own worker and passes each result on to the attached presenter.
 */
package com.galdeto.qetour.ui.tour.outbound

import android.content.Context

class OutboundTourInteractor(val context: Context): OutboundTourContract.Interactor {

    var presenter: OutboundTourPresenter? = null
    private val worker: OutboundTourWorker = OutboundTourWorker(context)

    override fun requestAbroad() {
        worker.createAbroadList {
            presenter?.responseAbroadList(it)
        }
    }

    fun onDestroy() {
        worker.onDestroy()
    }

}
