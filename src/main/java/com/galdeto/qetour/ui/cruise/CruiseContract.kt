/*
 * Declares the cruise screen's parts as nested interfaces. Interactor takes the requests and holds
 * the current filters (start and end date, brand, country), Presenter receives the raw results,
 * and View receives what is to be shown. Worker adds a callback-based country fetch to the base
 * worker contract.
 */
package com.galdeto.qetour.ui.cruise

import com.galdeto.qetour.base.BaseContract
import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.ui.cruise.model.brand.CruiseBrandDataModel
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailDataModel
import com.galdeto.qetour.ui.tour.model.TourDataModel

class CruiseContract {

    interface View {
        fun responseYachtListSuccess(result: List<CruiseDetailDataModel>)
        fun responseItemMenu(result: List<CruiseBrandDataModel>)
        fun responseYachtListFailed()
        fun responseInboundCountryList(baseItem: BaseItem<TourDataModel>)
    }

    interface Worker : BaseContract.Worker {
        fun getInboundCountryList(callback: (BaseItem<TourDataModel>) -> Unit)
    }

    interface Interactor {
        fun requestYachtList()
        fun requestItemMenu()
        fun requestInboundCountryList()
        /**
         * The fragment calls this just before requestYachtList when a season is picked, so the
         * next request carries the new dates.
         */
        fun createDate(month: String, year: String)

        var startDate: String
        var endDate: String
        var cruiseBrand: CruiseBrandDataModel?
        var country: TourDataModel?
    }

    interface Router

    interface Presenter {
        fun responseYachtList(result: List<CruiseDetailDataModel>, message: Boolean)
        fun responseItemMenu(result: List<CruiseBrandDataModel>)
        fun responseInboundCountryList(baseItem: BaseItem<TourDataModel>)
    }
}
