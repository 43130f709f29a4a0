package com.galdeto.qetour.ui.promotion

import android.content.Context
import android.util.Log
import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.ui.promotion.model.PromotionListDataModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MenuPromotionWorker(val context: Context) {
    private val mainApplication = MainApplication().create(context)
    private val service = mainApplication.getRetrofitService()
    private val compositeDisposable = CompositeDisposable()

    fun createPromotion(callbacks: (response: List<PromotionListDataModel>, message: Boolean) -> Unit) {
        // The network call runs on the io scheduler and results come back on the main thread, so
        // the callback may touch views.
        compositeDisposable.add(service.getPromotionList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                    // Only successful, non-empty results are passed on as a success; anything
                    // else is passed on as a failure (false) with an empty list.
                    if (response.message && response.data.size != 0) {
                        callbacks(response.data, response.message)
                    } else {
                        callbacks(emptyList(), false)
                    }
                }, {
                    it.stackTrace
                    // Errors are logged and passed on as a failure (false) with an empty list.
                    Log.e("createPromotion", it.message)
                    callbacks(emptyList(), false)
                }))
    }

    fun onDestroy() {
        compositeDisposable.dispose()
    }
}
