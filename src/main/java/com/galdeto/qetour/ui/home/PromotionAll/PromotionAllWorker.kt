/*
 * Fetches the promotion list from the Retrofit API service on the IO scheduler and delivers it to
 * a callback on the Android main thread. Each request's subscription is held in one
 * CompositeDisposable until onDestroy disposes it, which also stops callbacks that have not yet
 * run.
 */
package com.galdeto.qetour.ui.home.PromotionAll

import android.content.Context

import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.api.APIService
import com.galdeto.qetour.ui.home.model.TourListDataModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PromotionAllWorker(val context: Context) {
    private var mainApplication: MainApplication = MainApplication().create(context)
    private var apiService: APIService = mainApplication.getRetrofitService()
    /**
     * Once this has been disposed, anything added later is disposed at once, so a worker cannot
     * run new requests after onDestroy.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun createPromotionList(callbacks: (response: List<TourListDataModel>) -> Unit) {
        compositeDisposable.add(
            apiService.promotion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.message)
                        // On a false flag or an error, the caller gets an empty list.
                        callbacks(response.data)
                    else
                        callbacks(emptyList())
                }, { t -> t.printStackTrace(); callbacks(emptyList()) })
        )
    }

    fun onDestroy() {
        compositeDisposable.dispose()
    }
}
