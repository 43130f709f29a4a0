package com.galdeto.qetour.dialog.dialogrecycleview

import com.galdeto.qetour.base.adapter.BaseAdapterContract

/**
 * Contract Adapter of DialogRecycle
 * Input generic is Model
 */
interface DialogRecycleContract {

    /**
     * Contract by view adapter [DialogRecycleAdapter]
     */
    interface Adapter : BaseAdapterContract.Adapter

    /**
     * Contract by presenter [DialogRecyclePresenter]
     *
     * @param DialogRecycleModel
     */
    interface Presenter<DialogRecycleModel> : BaseAdapterContract.Presenter<DialogRecycleModel>
}
