/*
 * Fetches outbound countries from the Retrofit API service and hands the first entry's city list
 * to a callback. The constructor builds the service and a CompositeDisposable; each
 * createDetailAbroad call adds its subscription there, and onDestroy disposes all of them so no
 * callback runs afterwards.
 */
package com.galdeto.qetour.ui.tour.outbound.detail

import android.content.Context

import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.api.APIService
import com.galdeto.qetour.ui.tour.model.CityDataModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DetailOutboundWorker(val context: Context) {

    private var mainApplication: MainApplication? = null
    private var service: APIService? = null
    private var compositeDisposable: CompositeDisposable? = null

    init {
        compositeDisposable = CompositeDisposable()
        mainApplication = MainApplication().create(this@DetailOutboundWorker.context)
        service = mainApplication?.getRetrofitService()
    }

    fun createDetailAbroad(callbacks: ((List<CityDataModel>) -> Unit)) {

        // Passed to service.country; this worker never asks for any other type.
        val countryType = "outbound"

        // The request runs on the io scheduler and the callback on the main thread. A failure calls
        // back with an empty list; a response with a false message never calls callbacks.
        val countryDisposable = service!!.country(countryType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.message) {
                        // Only data[0] is read; its cities go to the callback unchanged.
                        val outboundList = response.data[0].city
                        callbacks.invoke(outboundList)
                    }
                },
                { throwable ->
                    throwable.stackTrace
                    callbacks.invoke(listOf())
                }
            )

        compositeDisposable?.add(countryDisposable)
    }

    /**
     * A disposed CompositeDisposable also disposes any subscription added later, so requests made
     * after this never call back.
     */
    fun onDestroy() {
        compositeDisposable?.dispose()
    }
}
