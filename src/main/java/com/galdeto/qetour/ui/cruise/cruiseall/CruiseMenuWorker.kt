/*
 * Fetches the cruise brand list through the application's Retrofit service with RxJava and reports
 * it as a BaseItem. Each call builds a new Single that subscribes on the io scheduler and delivers
 * on the main thread. Its subscription is kept in compositeDisposable, so onClear can cancel
 * pending calls and onDestroy can cancel them for good.
 */
package com.galdeto.qetour.ui.cruise.cruiseall

import android.content.Context

import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.base.BaseWorker
import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.ui.cruise.cruiseall.model.CruiseModel
import com.galdeto.qetour.ui.cruise.cruiseall.model.CruiseModelData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CruiseMenuWorker(val context: Context): BaseWorker(), CruiseMenuContract.Worker {

    private val mainApplication = MainApplication().get(context)
    private val service = mainApplication.getRetrofitService()

    /**
     * A function rather than a stored Single, so the chain is rebuilt on each call; subscribeOn
     * takes effect wherever it sits in the chain.
     */
    private val subscribeBrandCruiseList: () -> Single<CruiseModel> = {service.getBrandCruiseList()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
    }

    override fun onStart() {

    }

    override fun callServiceBrandCruiseList(callback: (BaseItem<CruiseModelData>) -> Unit) {

        // A new BaseItem per call; on failure only the status changes, so items keep their initial
        // value.
        val response = BaseItem<CruiseModelData>()

        compositeDisposable.add(subscribeBrandCruiseList()
            .subscribe({ result: CruiseModel ->
                response.updateStatus(BaseItem.BaseStatus.success)
                // A null data field leaves items null.
                response.items = result.data?.toMutableList()
                callback(response)
            }, {
                response.updateStatus(BaseItem.BaseStatus.failed)
                callback(response)
            }))

    }

    override fun onDestroy() {
        // After dispose, any subscription later added to the container is disposed at once, so
        // this belongs only at teardown.
        compositeDisposable.dispose()
    }

    override fun onClear() {
        // Unlike dispose, clear leaves the container usable, so the request that follows a refresh
        // still runs.
        compositeDisposable.clear()
    }

}
