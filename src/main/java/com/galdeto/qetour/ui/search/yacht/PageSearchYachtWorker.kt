/*
 * Runs the yacht search request on an IO thread and gives a list and a success flag to a callback
 * on the main thread. Every request is added to one CompositeDisposable, so onDestroy cancels any
 * request still in flight along with its callback.
 */
package com.galdeto.qetour.ui.search.yacht

import android.content.Context
import android.util.Log

import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailDataModel
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PageSearchYachtWorker(val context: Context) {
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private val mainApplication = MainApplication().create(context)
    private var apiService = mainApplication.getRetrofitService()

    fun createSearchYacht(keyword: String,callback: (response: List<CruiseDetailDataModel>, message: Boolean) -> Unit
    ){
        // Only the keyword is filled in, and the four other query arguments are sent as empty
        // strings.
        compositeDisposable.add(apiService.getCruiseList(keyword, "", "", "", "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it: CruiseDetailModel ->
                // an empty result list is reported as a failed search
                if(it.message){
                    // Suppose the server reports true. With 3 items the callback gets true, but
                    // with 0 items it gets false, so the activity keeps its old rows.
                    if (it.data.size != 0) {
                        callback(it.data, it.message)
                    } else {
                        callback(it.data, false)
                    }
                } else {
                    // A server-side false is passed on with whatever list came back, and the
                    // presenter ignores that list.
                    callback(it.data, it.message)
                }

            }, {
                it.stackTrace
                Log.e("createSearchYacht", it.message)
                // A failed search takes the fail path like an empty one.
                callback(listOf(), false)
            })
        )
    }

    fun onDestroy() {
        // A disposed CompositeDisposable also disposes anything added later, so this worker cannot
        // run new searches after this call.
        compositeDisposable.dispose()
    }
}
