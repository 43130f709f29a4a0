/*
 * Passes the list from the interactor to the attached fragment; results are dropped while none is
 * set.
 */
package com.galdeto.qetour.ui.tour.outbound

import com.galdeto.qetour.ui.tour.model.TourDataModel

class OutboundTourPresenter: OutboundTourContract.Presenter {

    var fragment: OutboundTourFragment? = null

    override fun responseAbroadList(result: List<TourDataModel>) {
        fragment?.displayAbroadList(result)
    }

}
