/*
 * Passes the tour list from the interactor to the activity's displayDetailDomesticList.
 */
package com.galdeto.qetour.ui.tour.inbound.detail

import com.galdeto.qetour.model.testmodel.DetailDomesticModel

class InboundDetailPresenter: InboundDetailContract.Presenter {

    /**
     * While null, responses are discarded.
     */
    var activity: InboundDetailActivity? = null

    override fun responseDetailDomestic(result: ArrayList<DetailDomesticModel>) {
        activity?.displayDetailDomesticList(result)
    }
}
