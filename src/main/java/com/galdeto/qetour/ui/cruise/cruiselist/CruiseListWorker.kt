/*
 * Runs the cruise list screen's network requests through the app's Retrofit service. It reports
 * each outcome to a callback as a BaseItem marked success or failed. Two stored lambdas build the
 * RxJava observables, and the two public methods subscribe to them and fill a fresh BaseItem for
 * each call. Each public method then adds its subscription to the inherited CompositeDisposable,
 * so it can be disposed together with the others.
 */
package com.galdeto.qetour.ui.cruise.cruiselist

import android.content.Context

import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.base.BaseWorker
import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailDataModel
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailModel
import com.galdeto.qetour.ui.tour.model.CountryModel
import com.galdeto.qetour.ui.tour.model.TourDataModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class CruiseListWorker(val context: Context) : BaseWorker(), CruiseListContract.Worker {
    private val mainApplication = MainApplication().get(context)
    private val apiService = mainApplication.getRetrofitService()

    /**
     * subscribeOn puts the request on the IO scheduler, and observeOn delivers emissions on the
     * Android main thread, so every callback runs on the main thread.
     */
    private val subscribeSearchCompany: (String, String, String, String, String) -> Observable<CruiseDetailModel> =
        { keyword, dateStart, dateEnd, country, companyName ->
            apiService.getCruiseList(keyword, dateStart, dateEnd, country, companyName).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeOn(Schedulers.io())
        }
    private val subscribeInboundCountryList: () -> Observable<CountryModel> = {
        apiService.country("outbound").observeOn(
            AndroidSchedulers.mainThread()
        ).subscribeOn(Schedulers.io())
    }

    override fun getInboundCountryList(callback: (BaseItem<TourDataModel>) -> Unit) {
        val baseItem = BaseItem<TourDataModel>()

        val mSubscription = subscribeInboundCountryList.invoke().subscribe({ result ->

            if (result.data != null) {
                baseItem.updateStatus(BaseItem.BaseStatus.success)
                baseItem.items = result.data.toMutableList()
                callback.invoke(baseItem)
            } else {
                baseItem.updateStatus(BaseItem.BaseStatus.failed)
                callback.invoke(baseItem)
            }

        }, { error -> Timber.e(error.toString())
            // Errors are logged with Timber and reported as failed, so the callback is invoked on
            // the error path as well as on success.
            baseItem.updateStatus(BaseItem.BaseStatus.failed)
            callback.invoke(baseItem)})

        compositeDisposable.add(mSubscription)
    }

    override fun callServiceSearchCompany(
        keyword: String,
        dateStart: String,
        dateEnd: String,
        country: String,
        companyName: String,
        callback: (BaseItem<CruiseDetailDataModel>) -> Unit
    ) {

        val baseItem = BaseItem<CruiseDetailDataModel>()

        val mSubscription =
            subscribeSearchCompany.invoke(keyword, dateStart, dateEnd, country, companyName)
                .subscribe({ result ->
                baseItem.updateStatus(BaseItem.BaseStatus.success)
                baseItem.items = result.data.toMutableList()
                callback.invoke(baseItem)
            }, { error ->
                baseItem.updateStatus(BaseItem.BaseStatus.failed)
                // Errors on this path are not logged; the callback sees only the failed status
                // with no items set.
                callback.invoke(baseItem)
            })

        compositeDisposable.add(mSubscription)
    }

}
