/*
 * Groups marker interfaces that narrow the base adapter contract to cruise detail items, and
 * neither adds members.
 */
package com.galdeto.qetour.ui.cruise.cruiselist.adapter

import com.galdeto.qetour.base.adapter.BaseAdapterContract
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailDataModel

class CruiseListAdapterContract {
    interface Adapter : BaseAdapterContract.Adapter

    interface Presenter : BaseAdapterContract.Presenter<CruiseDetailDataModel>
}
