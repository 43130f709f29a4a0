/*
 * Hands the city list and country to the attached fragment and does nothing while no fragment is
 * set.
 */
package com.galdeto.qetour.ui.tour.inbound

import com.galdeto.qetour.ui.tour.model.CityDataModel

class InboundTourPresenter : InboundTourContract.Presenter {
    var fragment: InboundTourFragment? = null

    override fun responseDomesticTourList(result: List<CityDataModel>, country: String) {
        if (fragment != null) {
            fragment!!.displayDomesticTourList(result, country)
        }
    }
}
