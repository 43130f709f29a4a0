/*
 * Passes the fetch outcome to the activity: a true flag displays the list, and false only hides
 * progress. It does nothing while no activity is set.
 */
package com.galdeto.qetour.ui.promotion

import com.galdeto.qetour.ui.promotion.model.PromotionListDataModel

class MenuPromotionPresenter : MenuPromotionContract.Presenter {
    var activity: MenuPromotionActivity? = null

    override fun responsePromotion(response: List<PromotionListDataModel>, message: Boolean) {
        if (message) {
            activity?.displayPromotionSuccess(response)
        } else {
            activity?.displayPromotionFail()
        }
    }
}
