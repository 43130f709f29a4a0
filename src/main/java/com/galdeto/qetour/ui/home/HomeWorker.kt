/*
 * Runs the home screen's API calls through the Retrofit service obtained from MainApplication,
 * each on an IO thread, with results delivered on the Android main thread. Every create method
 * subscribes once, passes the response's data list to its callback, and stores the subscription in
 * one CompositeDisposable so that onDestroy can cancel them all together. Failures only print a
 * stack trace, so callers get no callback at all on error.
 */
package com.galdeto.qetour.ui.home

import android.content.Context

import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.api.APIService
import com.galdeto.qetour.ui.home.model.TourListDataModel
import com.galdeto.qetour.ui.home.model.banner.BannerDataModel
import com.galdeto.qetour.ui.home.model.bannerlist.BannerListDataModel
import com.galdeto.qetour.ui.tour.model.TourDataModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class HomeWorker(val context: Context) {
    private var mainApplication: MainApplication = MainApplication().create(context)
    private var apiService: APIService
    /**
     * Shared by all create methods; once onDestroy has disposed it, any later add disposes the new
     * subscription at once, so create calls made after that are cancelled right away.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    init {
        apiService = mainApplication.getRetrofitService()
    }

    fun createImageSlideView(callbacks: (result: List<BannerListDataModel>) -> Unit) {
        val disposable = apiService.bannerlist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> if (result.message) {
                    callbacks.invoke(result.data)
                }},{ error -> error.printStackTrace() })

        compositeDisposable!!.add(disposable)
    }

    fun createImageBanner(callbacks: (result: List<BannerDataModel>) -> Unit) {
        val disposable = apiService.bannerads()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> if (result.message) {
                    callbacks.invoke(result.data)
                }},{ error -> error.printStackTrace() })
        compositeDisposable!!.add(disposable)
    }

    fun createPromotionList(callbacks: (result: List<TourListDataModel>) -> Unit) {
        val disposable = apiService.promotion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> if (result.message) {
                    callbacks.invoke(result.data)
                }},{ error -> error.printStackTrace() })
        compositeDisposable!!.add(disposable)
    }

    fun createProgramTour(callbacks: (result: List<TourListDataModel>) -> Unit) {
        val disposable = apiService.tourNew()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> if (result.message) {
                    callbacks.invoke(result.data)
                }},{ error -> error.printStackTrace() })
        compositeDisposable!!.add(disposable)
    }

    fun createAbroadTour(callbacks: (result: List<TourDataModel>) -> Unit) {
        val disposable = apiService.country("outbound")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> if (result != null) {
                        callbacks.invoke(result.data)
                    }},{ error -> error.printStackTrace() })
        compositeDisposable!!.add(disposable)
    }

    fun onDestroy() {
        compositeDisposable?.dispose()
    }
}
