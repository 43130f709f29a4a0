/*
 * Declares the three roles of the inbound tour screen: the interactor starts the request, the
 * presenter receives the city list with its country, and the router opens one city's detail.
 */
package com.galdeto.qetour.ui.tour.inbound

import com.galdeto.qetour.ui.tour.model.CityDataModel

class InboundTourContract {

    interface Interactor {
        fun requestDomesticTour()
    }

    interface Presenter {
        fun responseDomesticTourList(result: List<CityDataModel>, country: String)
    }

    interface Router {
        fun requestDisplayDetailDomestic(city: CityDataModel)
    }
}
