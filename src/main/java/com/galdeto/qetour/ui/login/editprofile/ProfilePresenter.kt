/*
 * Loads and updates profile data through the info Retrofit service. Each call runs on the IO
 * scheduler, returns on the main thread and reports to the ProfileContract.View. profile passes
 * the fetched info list on as a mutable copy. updateProfile maps regisdata.statusText to
 * showSuccess or showFail. All subscriptions share one CompositeDisposable, which onDestroy
 * disposes.
 */
package com.galdeto.qetour.ui.login.editprofile

import android.content.Context

import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.api.APIService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

class ProfilePresenter:ProfileContract.Presenter {

    val context: Context
    val view: ProfileContract.View
    private val mainApplication: MainApplication
    private val compositeDisposable = CompositeDisposable()
    private val apiService: APIService

    constructor(context: Context, view: ProfileContract.View) {
        this.context = context
        this.view = view
        this.mainApplication = MainApplication().create(context)
        this.apiService = mainApplication.getRetrofitServiceInfo()
    }

    override fun updateProfile(firstname:String, lastname:String,firstname_en:String,lastname_en:String,phone:String,address:String,sex:String,birthday:String,img:String) {
        // editprofile takes ten arguments. An empty string goes in the eighth position, between
        // sex and birthday, for a value this method does not accept from its caller.
        val disposable = apiService.editprofile(firstname,lastname, firstname_en, lastname_en,phone,address,sex,"",birthday,img)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { res ->
                    if (res.regisdata.statusText == "success") {
                       // The view receives the status text itself, which on this branch is always
                       // "success".
                       view.showSuccess(res.regisdata.statusText)
                    } else {
                        view.showFail(res.regisdata.statusText)
                    }
                }
                ,{ error -> view.showFail(error.message ?: "") }
            )
        compositeDisposable.add(disposable)

    }

    override fun profile() {
        getinfo()
    }

    private fun getinfo(){
        // toMutableList builds a new list from datainfo, so the view can change what it gets
        // without altering the response object.
        val disposable = apiService.getinfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {res ->
                    view.showSuccessInfo(res.datainfo.toMutableList())
                }
                ,{ error ->
                    view.showFail(error.message ?: "")
                }
            )
        compositeDisposable.add(disposable)
    }

    fun onDestroy() {
        compositeDisposable.dispose()
    }

    /**
     * Wraps a value as a RequestBody with the "text/plain" media type. The Int version goes
     * through toString first, so 5 becomes "5".
     */
    fun String.toRequestBody(): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain"), this)
    }
    fun Int.toRequestBody(): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain"), this.toString())
    }
}
