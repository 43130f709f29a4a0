/*
 * Fetches rail pass packages for a chosen type through the app's Retrofit service and hands the
 * list to a callback on the main thread. Every request's subscription goes into one
 * CompositeDisposable. onClear empties it so it can be used again, and onDestroy shuts it for
 * good.
 */
package com.galdeto.qetour.ui.ticket.trainticket

import android.content.Context
import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.base.BaseContract
import com.galdeto.qetour.ui.ticket.trainticket.TrainTicketFragment.Companion.RAILPASSTYPES
import com.galdeto.qetour.ui.ticket.trainticket.model.RailpassDataModel
import com.galdeto.qetour.ui.ticket.trainticket.model.RailpassModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class TrainTicketWorker(val context: Context) : BaseContract.Worker {

    private val mainApplication = MainApplication().get(context)
    private val service = mainApplication.getRetrofitService()

    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * The network call runs on the io scheduler, and its result is delivered on the Android main
     * thread.
     */
    private val getTrainTicket: (RAILPASSTYPES) -> Single<RailpassModel> =
      { service.getPackageRailpass(it.parameter).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()) }

    fun createTrainTicket(
      type: RAILPASSTYPES,
      callbacks: (list: List<RailpassDataModel>) -> Unit
    ) {
        // The callback runs only when the response has non-null data. Errors are only logged, so
        // the caller is never told about them.
        compositeDisposable.add(getTrainTicket.invoke(type).subscribe(Consumer {
            it?.let {
                it.data?.let { data -> callbacks.invoke(data) }
            }

        }, Consumer {
            Timber.e(it.message)
        }))
    }

    override fun onStart() {
    }

    override fun onClear() {
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        // After dispose, any later add disposes the new subscription at once, so requests made
        // after onDestroy never call back.
        compositeDisposable.dispose()
    }

}
