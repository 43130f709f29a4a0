/*
 * Sends a sign-up request to the API and, when the server reports success, logs in with the same
 * email and password and stores the returned token. registerdata is the contract entry point and
 * only forwards to register, whose success handler starts login, so the two requests run one after
 * the other. Both requests run on the IO scheduler and deliver results on the main thread, where
 * the view is told of success or failure. Every subscription goes into one CompositeDisposable
 * held by the presenter.
 */
package com.galdeto.qetour.ui.login.register

import android.content.Context

import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.api.APIService
import com.galdeto.qetour.utils.Constants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import com.galdeto.qetour.utils.SharedPrefUtils

class RegisterPresenter(val context: Context, val view: RegisterContract.View):RegisterContract.Presenter {

    private val mainApplication: MainApplication
    private val apiService: APIService
    /**
     * Collects each subscription made by register and login.
     */
    private val compositeDisposable = CompositeDisposable()


    /**
     * Builds the API service once, when the presenter is created; register and login both use it.
     */
    init {
        mainApplication=MainApplication().create(context)
        apiService = mainApplication.getRetrofitServiceLogin()

    }

    /**
     * A network or parsing error reaches the view through showFail with the throwable's message,
     * or an empty string when it has none.
     */
    private fun register(firstname:String,lastname:String,phone:String,email:String,password:String,address:String,image:String) {

      var disposable=  apiService.register(firstname,lastname,phone,email,password,address,image)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { status ->
                    if (status.regisdata.statusText.equals("success")){
                        // Only an exact, case-sensitive match of "success" counts, and the view
                        // receives that status text as its message.
                        view.showSuccess(status.regisdata.statusText)
                        // Log in right away with the new account's credentials
                        login(email,password)
                    }else{
                        // Any other status text, including "Success" in another casing, becomes
                        // the failure message.
                        view.showFail(status.regisdata.statusText)
                    }
                },
                { e -> view.showFail(e.message ?: "") })

        compositeDisposable.add(disposable)
    }

    /**
     * Runs only after a successful registration; a successful login shows nothing to the view, and
     * a reply whose message is not "success" is silently ignored, so only a request error reaches
     * showFail.
     */
    private fun login(email:String,password: String){
        var disposable =apiService.login(email,password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { status ->
                    if (status.message.equals("success")){
                        // Persists the token, then copies the stored value into Constants.token,
                        // falling back to an empty string when the key has no value.
                        SharedPrefUtils.getInstance(context).put(SharedPrefUtils.KEY_TOKEN_QE,status.token)
                        Constants.token=SharedPrefUtils.getInstance(context).get(SharedPrefUtils.KEY_TOKEN_QE,"")
                    }

                },
                { e -> view.showFail(e.message ?: "") })

        compositeDisposable.add(disposable)
    }


    private fun createFileMultipartBody(file : String): MultipartBody.Part? {
        var documentToUpload: MultipartBody.Part? = null
        if (!file.equals("")) {
            var photoFile = File(file)
            var requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            documentToUpload = MultipartBody.Part.createFormData("image", photoFile.name, requestFile)
        }
        return documentToUpload
    }

    /**
     * The image argument goes to apiService.register unchanged, as a plain string.
     */
    override fun registerdata(firstname: String,
                              lastname: String,
                              phone: String,
                              email: String,
                              password: String,
                              address: String,
                              image: String) {

        register(firstname,
            lastname,
            phone,
            email,
            password,
            address,
            image)
    }

    fun String.toRequestBody(): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain"), this)
    }

    fun Int.toRequestBody(): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain"), this.toString())
    }
}
