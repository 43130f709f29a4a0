/*
 * Declares the adapter and presenter roles for the company menu list and ties the presenter to
 * CruiseModelData, adding no members to the base contracts.
 */
package com.galdeto.qetour.ui.cruise.cruiseall.adapter

import com.galdeto.qetour.base.adapter.BaseAdapterContract
import com.galdeto.qetour.ui.cruise.cruiseall.model.CruiseModelData

class CruiseMenuAdapterContract {

    interface Adapter: BaseAdapterContract.Adapter

    interface Presenter: BaseAdapterContract.Presenter<CruiseModelData> {

    }

}
