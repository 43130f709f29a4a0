/*
 * Loads the package list for one package type and hands it to a caller's callback. The request
 * runs on an IO thread and its result arrives on the Android main thread. Every subscription is
 * kept in one CompositeDisposable, so the lifecycle methods can cancel it. The callback runs only
 * when the response carries a non-null data list. Failures are only logged, so the caller gets no
 * call at all in that case.
 */
package com.galdeto.qetour.ui.ticket.packageticket

import android.content.Context

import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.api.APIService
import com.galdeto.qetour.base.BaseContract
import com.galdeto.qetour.ui.ticket.packageticket.model.PackageListModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class PackageTicketWorker(val context: Context): BaseContract.Worker {
    /**
     * Disposables
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Api calls
     */
    private val mainApplication: MainApplication = MainApplication().get(context)
    private val service: APIService = mainApplication.getRetrofitService()

    /**
     * Turns a package type into the API request, sending the type's parameter value as the query
     * argument.
     */
    private val getPackageTicket = { packageTypes : PackageTicketFragment.Companion.PACKAGETYPES ->
        service.getPackageList(packageTypes.parameter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    fun createPackageTicket(type : PackageTicketFragment.Companion.PACKAGETYPES,callbacks : (ListPackage : List<PackageListModel>) -> Unit){
        // The subscription is tracked so that onClear or onDestroy can cancel a request that is
        // still running.
        compositeDisposable.add(
            getPackageTicket(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { packageListModel ->
                        packageListModel?.data?.let {
                            callbacks(it)
                        }
                    },
                    { e ->
                        Timber.e(e.message)
                    }
                )
        )
    }
    override fun onStart() {

    }

    override fun onClear() {
        // clear cancels the pending requests but leaves the container usable, so later
        // createPackageTicket calls still work.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        // After dispose, any subscription that is added is disposed at once, so a
        // createPackageTicket call after onDestroy never delivers.
        compositeDisposable.dispose()
    }
}
