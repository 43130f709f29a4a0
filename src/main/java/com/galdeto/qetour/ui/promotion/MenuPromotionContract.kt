/*
 * Declares the promotion screen's roles: the presenter gets a list plus a success flag, the
 * interactor starts the fetch, and the router opens a description.
 */
package com.galdeto.qetour.ui.promotion

import com.galdeto.qetour.ui.promotion.model.PromotionListDataModel

class MenuPromotionContract {
    interface Presenter {
        fun responsePromotion(response: List<PromotionListDataModel>, message: Boolean)
    }

    interface Interactor {
        fun requestPromotion()
    }

    interface Router {
        fun onClickPromotionList(description: String)
    }
}
