/*
 * Fetches the outbound country list from the API service on an IO thread and hands it to a
 * callback on the main thread, so the callback may touch views. Each request's subscription is
 * kept in one composite, so onDestroy cancels every pending request at once and no callback fires
 * after the screen is gone.
 */
package com.galdeto.qetour.ui.tour.outbound

import android.content.Context
import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.api.APIService
import com.galdeto.qetour.ui.tour.model.TourDataModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class OutboundTourWorker(val context: Context) {

    private val mainApplication: MainApplication = MainApplication().create(context)

    private val service: APIService = mainApplication.getRetrofitService()

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun createAbroadList(callbacks: (result: List<TourDataModel>) -> Unit) {
        val disposable = service.country("outbound")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response?.run {
                    // Inside run, data is the response's list; a null response calls nothing.
                    callbacks.invoke(data)
                }
            }, { throwable ->
                throwable.printStackTrace()
                // A failed request reaches the screen as an empty list.
                callbacks.invoke(listOf())
            })

        compositeDisposable.add(disposable)
    }

    fun onDestroy() {
        // A disposed composite also disposes anything added later, so this worker cannot make
        // further requests after this call.
        compositeDisposable.dispose()
    }

}
