/*
 * Declares the calls between interactor and presenter; Router declares no members.
 */
package com.galdeto.qetour.ui.tour.inbound.detail

import com.galdeto.qetour.model.testmodel.DetailDomesticModel

class InboundDetailContract {
    interface Presenter {
        fun responseDetailDomestic(result: ArrayList<DetailDomesticModel>)
    }
    interface Interactor {
        fun requestDetailDomestic()
    }
    interface Router
}
