/*
 * Fetches the inbound country data from the API service on an IO thread and delivers it on the
 * main thread. Each subscription goes into one CompositeDisposable, so onDestroy cancels every
 * pending request at once.
 */
package com.galdeto.qetour.ui.tour.inbound

import android.content.Context

import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.api.APIService
import com.galdeto.qetour.ui.tour.model.TourDataModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class InboundTourWorker(val context: Context) {
    private var compositeDisposable: CompositeDisposable? = null
    private var mainApplication: MainApplication? = null
    private var service: APIService? = null

    init {
        compositeDisposable = CompositeDisposable()
        mainApplication = MainApplication().create(context)
        service = mainApplication!!.getRetrofitService()
    }

    /**
     * The callback runs only when the response's message flag is true, and it receives just the
     * first data entry. For example, if data holds two entries, only data[0] is passed on.
     */
    fun createDomesticTourList(callbacks: (TourDataModel) -> Unit) {
        compositeDisposable?.add(
            service!!.country("inbound")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The error handler only reads the throwable's stack trace, so a failed
                        // request reaches no callback.
                        if (it.message) {
                            callbacks(it.data[0])
                        }
                    },
                    { thr ->
                        thr.stackTrace
                    }
                )
        )
    }

    fun onDestroy() {
        compositeDisposable?.dispose()
    }
}
