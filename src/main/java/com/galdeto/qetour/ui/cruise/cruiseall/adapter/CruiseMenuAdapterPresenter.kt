/*
 * Presenter for the company menu adapter that adds nothing to the base presenter; it only fixes
 * the item type and the adapter it reports to.
 */
package com.galdeto.qetour.ui.cruise.cruiseall.adapter

import com.galdeto.qetour.base.adapter.BaseAdapterPresenter
import com.galdeto.qetour.ui.cruise.cruiseall.model.CruiseModelData

class CruiseMenuAdapterPresenter(adapter: CruiseMenuAdapterContract.Adapter): BaseAdapterPresenter<CruiseModelData, CruiseMenuAdapterContract.Adapter>( adapter )
