/*
 * Defines the interfaces for the tour sub-list screen. The activity acting as View sets the filter
 * fields on the Interactor and calls getAbroadDetail. The Worker delivers a TourDetailList through
 * a callback, and the Presenter receives the list of tours that the View displays. Router has no
 * members.
 */
package com.galdeto.qetour.ui.tour.outbound.detail.subdetail

import com.galdeto.qetour.base.BaseContract
import com.galdeto.qetour.ui.home.model.TourListDataModel
import com.galdeto.qetour.ui.tour.outbound.detail.subdetail.model.TourDetailList

class SubDetailOutboundContract {

    interface View : BaseContract.View {
        fun displayAbroadSubDetail(result: List<TourListDataModel>)
    }

    interface Presenter : BaseContract.Presenter {

        fun setAbroadSubDetail(result: List<TourListDataModel>)
    }

    interface Interactor {

        /**
         * The activity writes these filter values before each getAbroadDetail call.
         */
        var countryName: String
        var cityName: String
        var keywords: String
        var month: String
        var year: String
        var sort: String

        fun getAbroadDetail()
    }

    interface Worker {
        /**
         * The result comes back through callbacks instead of a return value.
         */
        fun getTourList(keyword: String, month: String, year: String, countryName: String, cityName: String,
                        sort: String, callbacks: (TourDetailList) -> Unit)
    }

    interface Router {

    }
}
