/*
 * Requests the tour list from the worker and forwards the list it returns to the presenter, if one
 * is set; without a presenter the list is dropped.
 */
package com.galdeto.qetour.ui.tour.inbound.detail

import android.content.Context

import com.galdeto.qetour.model.testmodel.DetailDomesticModel

class InboundDetailInteractor(val context: Context) : InboundDetailContract.Interactor{

    private var worker: InboundDetailWorker = InboundDetailWorker(context)
    var presenter: InboundDetailPresenter? = null

    override fun requestDetailDomestic() {
        worker.createDetailDomestic { detailDomestic: ArrayList<DetailDomesticModel> ->
            presenter?.responseDetailDomestic(detailDomestic)
        }
    }
}
