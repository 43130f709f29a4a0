/*
 * Passes results from the interactor to the view unchanged. The view is set from outside, and
 * while it is null each result is ignored.
 */
package com.galdeto.qetour.ui.cruise.cruiselist

import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailDataModel
import com.galdeto.qetour.ui.tour.model.TourDataModel

class CruiseListPresenter : CruiseListContract.Presenter {
    var view: CruiseListContract.View? = null

    override fun responseCruiseList(result: BaseItem<CruiseDetailDataModel>) {
        view?.setCruiseList(result)
    }

    override fun responseInboundCountryList(baseItem: BaseItem<TourDataModel>) {
        view?.responseInboundCountryList(baseItem)
    }
}
