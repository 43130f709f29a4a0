/*
 * Passes a fetched tour list to the view and switches the not-found state according to whether the
 * list is empty.
 */
package com.galdeto.qetour.ui.tour.outbound.detail.subdetail

import com.galdeto.qetour.ui.home.model.TourListDataModel

class SubDetailOutboundPresenter(private val view: SubDetailOutboundContract.View) :
    SubDetailOutboundContract.Presenter {

    override fun setAbroadSubDetail(result: List<TourListDataModel>) {
        view.displayAbroadSubDetail(result)
        // The list is displayed even when it is empty, and an empty result then shows the
        // not-found indicator.
        if (result.any()) {
            view.hideNotFound()
        } else {
            view.showNotFound()
        }
    }
}
