/*
 * Declares the roles of the cruise list screen and the path results take through them. The
 * interactor keeps the search filters and asks the worker for data. The worker hands each result
 * back through a callback as a BaseItem. The interactor passes that result to the presenter, which
 * forwards it to the view.
 */
package com.galdeto.qetour.ui.cruise.cruiselist

import com.galdeto.qetour.base.BaseContract
import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.ui.cruise.model.brand.CruiseBrandDataModel
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailDataModel
import com.galdeto.qetour.ui.tour.model.TourDataModel

class CruiseListContract {

    interface View {
        fun responseInboundCountryList(baseItem: BaseItem<TourDataModel>)
        fun setCruiseList(result: BaseItem<CruiseDetailDataModel>)
        fun showLoading()
        fun hideLoading()
    }

    interface Presenter {
        fun responseInboundCountryList(baseItem: BaseItem<TourDataModel>)
        fun responseCruiseList(result: BaseItem<CruiseDetailDataModel>)
    }

    interface Interactor {
        var startDate: String
        var endDate: String
        var country: TourDataModel?
        var cruiseBrand: CruiseBrandDataModel?
        fun createDate(month: String, year: String)
        fun updateCruiseModel(company: String)
        fun requestCruiseList()
        fun requestInboundCountryList()
        fun refreshCruise()
    }

    interface Router

    interface Worker : BaseContract.Worker {
        fun getInboundCountryList(callback: (BaseItem<TourDataModel>) -> Unit)
        fun callServiceSearchCompany(
            keyword: String,
            dateStart: String,
            dateEnd: String,
            country: String,
            companyName: String,
            callback: (BaseItem<CruiseDetailDataModel>) -> Unit
        )
    }

}
