/*
 * Declares the contracts for the promotion list: the interactor requests the list, the presenter
 * receives it, and Router declares nothing.
 */
package com.galdeto.qetour.ui.home.PromotionAll

import com.galdeto.qetour.ui.home.model.TourListDataModel

class PromotionAllContract {
    interface Interactor {
        fun requestPromotionList()
    }

    interface Presenter {
        fun responsePromotionList(response: List<TourListDataModel>)
    }

    interface Router {

    }
}
