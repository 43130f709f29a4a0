/*
 * Requests inbound tour data through a worker it owns and passes the first entry's city list and
 * countryTH value to the presenter. onDestroy cancels the worker's pending requests.
 */
package com.galdeto.qetour.ui.tour.inbound

import android.content.Context

class InboundTourInteractor(val context: Context) : InboundTourContract.Interactor {
    var presenter: InboundTourPresenter? = null
    private var worker: InboundTourWorker? = null

    init {
        worker = InboundTourWorker(context)
    }

    override fun requestDomesticTour() {
        // If no presenter has been set yet, the response is dropped.
        worker?.createDomesticTourList { it ->
            presenter?.responseDomesticTourList(it.city, it.countryTH)
        }
    }

    fun onDestroy() {
        worker?.onDestroy()
    }
}
