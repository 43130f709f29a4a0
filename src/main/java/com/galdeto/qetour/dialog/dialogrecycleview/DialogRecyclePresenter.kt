/*
 * Serves TourDataModel items to DialogRecycleAdapter, relying entirely on BaseAdapterPresenter
 * because its own body adds nothing.
 */
package com.galdeto.qetour.dialog.dialogrecycleview

import com.galdeto.qetour.base.adapter.BaseAdapterPresenter
import com.galdeto.qetour.ui.tour.model.TourDataModel

class DialogRecyclePresenter(adapter: DialogRecycleAdapter) :
    BaseAdapterPresenter<TourDataModel, DialogRecycleContract.Adapter>(adapter) {
}
