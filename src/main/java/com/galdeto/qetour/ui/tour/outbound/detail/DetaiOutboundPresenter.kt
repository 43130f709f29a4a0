package com.galdeto.qetour.ui.tour.outbound.detail

import com.galdeto.qetour.ui.tour.model.CityDataModel

/**
 * Only forwards results to the screen; it holds no state of its own besides that reference.
 */
class DetaiOutboundPresenter : DetailOutboundContract.Presenter {

    var fragment: DetailOutboundActivity? = null

    /**
     * Drops the result silently while fragment is null.
     */
    override fun responseDetailAbroad(result: List<CityDataModel>) {
        fragment?.displayDetailAbroad(result)
    }

}
