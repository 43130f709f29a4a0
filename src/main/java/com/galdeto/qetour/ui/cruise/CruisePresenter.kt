package com.galdeto.qetour.ui.cruise

import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.ui.cruise.model.brand.CruiseBrandDataModel
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailDataModel
import com.galdeto.qetour.ui.tour.model.TourDataModel

/**
 * Presenter is Middleware between Interactor and View.
 */

class CruisePresenter : CruiseContract.Presenter {

    /**
     * While no view is attached, every response is silently dropped.
     */
    var view: CruiseContract.View? = null

    override fun responseItemMenu(result: List<CruiseBrandDataModel>) {
        view?.responseItemMenu(result)
    }

    override fun responseYachtList(result: List<CruiseDetailDataModel>, message: Boolean) {
        // The flag alone decides between the success and failure views. The worker sends an empty
        // list as false.
        if (message) view?.responseYachtListSuccess(result) else view?.responseYachtListFailed()
    }

    override fun responseInboundCountryList(baseItem: BaseItem<TourDataModel>) {
        view?.responseInboundCountryList(baseItem)
    }

}
