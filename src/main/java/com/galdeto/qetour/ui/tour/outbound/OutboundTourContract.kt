/*
 * Declares the interactor and presenter calls for the outbound tour list; Router declares none.
 */
package com.galdeto.qetour.ui.tour.outbound

import com.galdeto.qetour.ui.tour.model.TourDataModel

class OutboundTourContract {

    interface Router {}

    interface Interactor {
        fun requestAbroad()
    }

    interface Presenter {
        fun responseAbroadList(result: List<TourDataModel>)
    }

}
