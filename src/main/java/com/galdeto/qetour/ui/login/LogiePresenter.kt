/*
 * Runs the email and password login call for a LoginContract.View. The request runs on the IO
 * scheduler and its result comes back on the Android main thread. The view gets showSuccess with
 * the token when the response message equals "success", and showFail otherwise. Each subscription
 * goes into one CompositeDisposable, and onDestroy disposes it so pending callbacks stop reaching
 * the view.
 */
package com.galdeto.qetour.ui.login

import android.content.Context

import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.api.APIService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LogiePresenter: LoginContract.Presenter {
    val context: Context
    val view: LoginContract.View
    private val mainApplication: MainApplication
    private val compositeDisposable = CompositeDisposable()
    private val apiService: APIService

    constructor(context: Context, view: LoginContract.View) {
        this.context = context
        this.view = view
        mainApplication = MainApplication().create(context)
        apiService = mainApplication.getRetrofitServiceLogin()
    }
    override fun loginEmail(email: String, password: String) {
        login(email, password)
    }

    private fun login(email:String, password:String){
        val disposable = apiService.login(email,password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {res ->
                    if (res.message.equals("success")){
                        view.showSuccess(res.token)
                    }else{
                        view.showFail(res.message)
                    }
                }
                ,{ error ->
                    view.showFail(error.message ?: "")
                })
        compositeDisposable.add(disposable)
    }

    fun onDestroy() {
        // After this, the disposed CompositeDisposable disposes any subscription added to it
        // immediately, so a destroyed presenter can no longer deliver a login result.
        compositeDisposable.dispose()
    }
}
