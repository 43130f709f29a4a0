package com.galdeto.qetour.ui.ticket.tickets

import android.content.Context
import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.api.APIService
import com.galdeto.qetour.base.BaseContract
import com.galdeto.qetour.ui.ticket.tickets.model.AttractionListModelData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class TicketsWorker(val context: Context) : BaseContract.Worker {

    private val mainApplication: MainApplication =
        MainApplication().get(context)

    private val service: APIService =
        mainApplication.getRetrofitService()

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    // Loads the attraction list on the io scheduler and delivers it on the main thread
    private val callAttractionList = { ->
        service.getAttractionList()
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }

    /**
     * Errors are logged and, like an answer without data, call back with an empty list, which the
     * screen shows as not found.
     */
    fun createTickets(callbacks: (List<AttractionListModelData>) -> Unit) {
        // Tracked so onClear cancels a pending call. After onDestroy disposes the composite,
        // anything added here is disposed at once.
        compositeDisposable.add(
            callAttractionList()
                .subscribe({
                    // When message is false, data!! throws if data is missing, which ends in the
                    // error branch. Otherwise missing data calls back with an empty list.
                    if (!it.message) {
                        callbacks(it.data!!)
                    } else {
                        it.data?.let { it1 -> callbacks(it1) } ?: callbacks(listOf())
                    }
                }, {
                    Timber.e(it.message)
                    callbacks(listOf())
                })
        )
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
    }

    override fun onStart() {}

    override fun onClear() {
        compositeDisposable.clear()
    }
}
