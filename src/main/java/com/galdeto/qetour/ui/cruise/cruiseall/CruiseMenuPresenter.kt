/*
 * Sorts the brand list by idCompany when it has more than one item, then hands it to the view.
 */
package com.galdeto.qetour.ui.cruise.cruiseall

import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.ui.cruise.cruiseall.model.CruiseModelData

class CruiseMenuPresenter: CruiseMenuContract.Presenter {

    /**
     * Must be set before a response arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: CruiseMenuContract.View

    override fun responseBrandCruiseList(result: BaseItem<CruiseModelData>) {
        result.items?.let {

            // size minus 1 above 0 means two or more items, so a single item gives 0 and skips the
            // sort; sortBy reorders the list in place.
            if( it.size.minus(1) > 0 ) it.sortBy { r -> r.idCompany }

        }

        this.view.setBrandCruiseList(result)
    }

}
