/*
 * Runs the tour-list request on the IO scheduler and delivers the outcome on the main thread
 * through a callback that takes a list and a success flag. The callback gets true only when the
 * response says success and holds at least one tour. An empty successful response, a failed
 * response and a thrown error all report false. Every subscription is kept in one
 * CompositeDisposable, so onDestroy can cancel whatever is still in flight.
 */
package com.galdeto.qetour.ui.search.tour

import android.content.Context
import android.util.Log
import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.api.APIService
import com.galdeto.qetour.ui.home.model.TourListDataModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PageSearchWorker(val context: Context) {

    private var mainApplication: MainApplication? = null
    private var apiService: APIService? =
        null

    private var compositeDisposable: CompositeDisposable? =
        null

    /**
     * MainApplication is built here only to obtain the Retrofit service, which is used with !! from
     * then on.
     */
    init {
        mainApplication = MainApplication().create(context)
        apiService = mainApplication!!.getRetrofitService()
    }

    init {
        compositeDisposable =
            CompositeDisposable()
    }

    fun createSearch(
        keyword: String,
        callbacks: (MutableList<TourListDataModel>, Boolean) -> Unit
    ) {

        // Only the keyword varies. The other five arguments are always empty strings.
        val compoDisposeSearch = apiService!!
            .getTourList(
                keyword,
                "",
                "",
                "",
                "",
                ""
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.message) {
                    // An empty result is reported as a failure
                    if (response.tourDetailList.size != 0) {
                        // The list is non-empty and the message flag is true here, so this call
                        // reports success.
                        callbacks.let {
                            it(response.tourDetailList.toMutableList(), response.message)
                        }
                    } else {
                        // The response said success but held no tours, so the flag is forced to
                        // false and the activity only hides its progress indicator.
                        callbacks.let {
                            it(response.tourDetailList.toMutableList(), false)
                        }
                    }
                } else {
                    // The failed response's own list is passed along, but the presenter ignores it
                    // when the flag is false.
                    callbacks.let {
                        it(response.tourDetailList.toMutableList(), response.message)
                    }
                }
            }, { error ->
                error.stackTrace
                // On error a log line is written and the screen gets an empty failed answer.
                Log.e("createSearch", error.message ?: "")
                callbacks(mutableListOf(), false)
            })

        // The subscription is added so that onDestroy can cancel it. Once the composite is
        // disposed, RxJava disposes anything added later at once, so a search started after
        // onDestroy never calls back.
        compositeDisposable?.add(compoDisposeSearch)
    }

    fun onDestroy() {
        compositeDisposable?.dispose()
    }

}
