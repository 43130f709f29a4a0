/*
 * Relays each promotion list to the fragment stored in fragment, and ignores the response while
 * that field is null.
 */
package com.galdeto.qetour.ui.home.PromotionAll

import com.galdeto.qetour.ui.home.model.TourListDataModel

class PromotionAllPresenter : PromotionAllContract.Presenter {
    var fragment: PromotionAllFragment? = null
    override fun responsePromotionList(response: List<TourListDataModel>) {
        fragment?.displayPromotionList(response)
    }
}
