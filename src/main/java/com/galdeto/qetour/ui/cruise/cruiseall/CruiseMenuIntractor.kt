/*
 * Passes list requests from the screen to the worker and hands each result to the presenter; a
 * refresh cancels pending work before asking again.
 */
package com.galdeto.qetour.ui.cruise.cruiseall

import android.content.Context

class CruiseMenuIntractor(val context: Context): CruiseMenuContract.Interactor {

    private var worker: CruiseMenuWorker = CruiseMenuWorker(context)
    var presenter: CruiseMenuPresenter? = null

    override fun onStart() {
        worker.onStart()
    }

    override fun requestBrandCruiseList() {
        worker.callServiceBrandCruiseList { result -> presenter?.responseBrandCruiseList(result) }
    }

    override fun refreshBrandCruiseList() {
        // Drops a response still in flight so an older result cannot land after the refreshed one.
        worker.onClear()
        requestBrandCruiseList()
    }

    override fun onDestroy() {
        worker.onDestroy()
    }

}
