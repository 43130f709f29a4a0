/*
 * Fetches the new-tour list through the Retrofit service from MainApplication. The call runs on
 * the IO scheduler, and the callback receives the result on the main thread. Each subscription is
 * kept in a CompositeDisposable so onDestroy can cancel them.
 */
package com.galdeto.qetour.ui.home.ProgramTourAll

import android.content.Context
import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.api.APIService
import com.galdeto.qetour.ui.home.model.TourListDataModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ProgramTourAllWorker(val context: Context) {
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var mainApplication: MainApplication =
        MainApplication().create(context)
    private var apiService: APIService = mainApplication.getRetrofitService()


    fun createProgramTourAll(callbacks: ((programTourAll: List<TourListDataModel>) -> Unit)) {
        val disposable = apiService.tourNew()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.message) {
                    // When message is false or the request errors, the caller receives an empty
                    // list.
                    callbacks(result.data)
                } else {
                    callbacks(emptyList())
                }
            }, { throwable ->
                throwable.printStackTrace()
                // Errors are printed and turned into an empty list, so the screen still gets a
                // callback and hides its progress.
                callbacks(emptyList())
            })
        compositeDisposable?.add(disposable)
    }

    fun onDestroy() {
        // Once disposed, the CompositeDisposable disposes anything added later right away, so
        // requests made after this never deliver.
        compositeDisposable?.dispose()
    }
}
