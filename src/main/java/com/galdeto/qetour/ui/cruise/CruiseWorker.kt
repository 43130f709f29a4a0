/*
 * Fetches cruise brands, cruise lists and inbound countries through the Retrofit APIService. The
 * network work runs on the io scheduler, and the caller's callback runs on the Android main
 * thread. Each subscription goes into the compositeDisposable from BaseWorker so that all of them
 * can be disposed together.
 */
package com.galdeto.qetour.ui.cruise

import android.content.Context

import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.api.APIService
import com.galdeto.qetour.base.BaseWorker
import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.ui.cruise.model.brand.CruiseBrandDataModel
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailDataModel
import com.galdeto.qetour.ui.tour.model.CountryModel
import com.galdeto.qetour.ui.tour.model.TourDataModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Worker is for create data from API
 */

class CruiseWorker(val context: Context) : BaseWorker(), CruiseContract.Worker {

    private var mainApplication: MainApplication = MainApplication().create(context)
    private var apiService: APIService = mainApplication.getRetrofitService()

    /**
     * Builds a fresh Observable on every call, querying country with an empty argument.
     */
    private val subscribeInboundCountryList: () -> Observable<CountryModel> = { apiService.country("")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    fun createItemMenu(callbacks: (List<CruiseBrandDataModel>) -> Unit) {
        // The callback fires only for a successful answer with items. An empty list, a false flag
        // or an error leaves the caller with no call at all.
        var disposable: Disposable = apiService.getCruiseBrand()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.message && result.data.size != 0) {
                   callbacks(result.data)
                }
            },{
                // Errors are ignored
            })

        compositeDisposable?.add(disposable)
    }

    fun createYacht(keyword: String, dateStart: String, dateEnd: String, countryId: String, cruiseCompanyName: String, callbacks: (List<CruiseDetailDataModel>, Boolean) -> Unit) {
        var disposable: Disposable = apiService.getCruiseList(keyword, dateStart, dateEnd, countryId, cruiseCompanyName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.message) {
                        // The flag passed on is true only when the server reports success and the
                        // list has items. For example, a success with zero items is sent as false.
                        if (result.data.size != 0) {
                            callbacks(result.data, result.message)
                        }
                        else{
                            callbacks(result.data, false)
                        }
                    }
                    else{
                        callbacks(result.data, result.message)
                    }
                },{
                    // A failed request reaches the screen as an empty failed answer.
                    callbacks(listOf(), false)
                })

        compositeDisposable.add(disposable)
    }

    override fun getInboundCountryList(callback: (BaseItem<TourDataModel>) -> Unit) {
        // A new BaseItem for each request carries either success status with the countries or
        // failed status, and the callback runs in both cases.
        val baseItem = BaseItem<TourDataModel>()

        var disposable: Disposable = subscribeInboundCountryList().subscribe({ responseInboundCountryList ->
            val inboundCountryList = responseInboundCountryList.data
            baseItem.updateStatus(BaseItem.BaseStatus.success)
            // Copies the response data into a mutable list for the item holder.
            baseItem.items = inboundCountryList.toMutableList()

            callback(baseItem)
        },{ err ->
            Timber.e(err.toString())
            baseItem.updateStatus(BaseItem.BaseStatus.failed)
            callback(baseItem)
        })

        compositeDisposable.add(disposable)
    }

}
