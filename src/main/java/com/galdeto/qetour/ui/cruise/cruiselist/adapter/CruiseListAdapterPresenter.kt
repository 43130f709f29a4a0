/*
 * Fixes BaseAdapterPresenter's item type to CruiseDetailDataModel and adds no behaviour. It
 * accepts any base adapter, not only the cruise contract's.
 */
package com.galdeto.qetour.ui.cruise.cruiselist.adapter

import com.galdeto.qetour.base.adapter.BaseAdapterContract
import com.galdeto.qetour.base.adapter.BaseAdapterPresenter
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailDataModel

class CruiseListAdapterPresenter(adapter: BaseAdapterContract.Adapter) : BaseAdapterPresenter<CruiseDetailDataModel,BaseAdapterContract.Adapter>(adapter)
