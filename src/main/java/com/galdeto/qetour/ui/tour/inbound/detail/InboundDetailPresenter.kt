package com.galdeto.qetour.ui.tour.inbound.detail

import com.galdeto.qetour.model.testmodel.DetailDomesticModel

class InboundDetailPresenter: InboundDetailContract.Presenter {

    /**
     * Typed as the activity; while null, responses are discarded.
     */
    var fragment: InboundDetailActivity? = null

    override fun responseDetailDomestic(result: ArrayList<DetailDomesticModel>) {
        fragment?.displayDetailDomesticList(result)
    }
}
