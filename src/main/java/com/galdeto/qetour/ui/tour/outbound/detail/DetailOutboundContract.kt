package com.galdeto.qetour.ui.tour.outbound.detail

import com.galdeto.qetour.ui.tour.model.CityDataModel

class DetailOutboundContract {

    /**
     * The interactor calls this with the city list once the worker's request succeeds, and with an
     * empty list when it fails.
     */
    interface Presenter {
        fun responseDetailAbroad(result: List<CityDataModel>)
    }

    interface Interactor {
        fun requestDetailAbroad()
    }

    interface Router {

    }
}
