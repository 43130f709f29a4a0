package com.galdeto.qetour.ui.tour.outbound.detail

import com.galdeto.qetour.ui.tour.model.CityDataModel

/**
 * Only forwards results to the screen; it holds no state of its own besides that reference.
 */
class DetaiOutboundPresenter : DetailOutboundContract.Presenter {

    var activity: DetailOutboundActivity? = null

    /**
     * Drops the result silently while activity is null.
     */
    override fun responseDetailAbroad(result: List<CityDataModel>) {
        activity?.displayDetailAbroad(result)
    }

}
