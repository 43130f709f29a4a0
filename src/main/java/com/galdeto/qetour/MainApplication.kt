/*
 * Sets up the application process: onCreate initialises the ThreeTen time-zone backport and, only
 * when NotificationUtils.isActive reports true, subscribes a new messaging service instance. It
 * also supplies APIService instances for callers.
 */
package com.galdeto.qetour

import android.app.Application
import android.content.Context
import com.galdeto.qetour.api.APIBase
import com.galdeto.qetour.api.APIService
import com.galdeto.qetour.firebase.MyFirebaseMessagingService
import com.galdeto.qetour.utils.NotificationUtils
import com.jakewharton.threetenabp.AndroidThreeTen

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        initTimber()
        initFabric()
        initThreeTenBackPort()
        myFirebaseMessaging()
    }

    /**
     * Casts the given context's application context, so it throws ClassCastException if the app's
     * Application class is not MainApplication.
     */
    operator fun get(context: Context): MainApplication {
        return context.applicationContext as MainApplication
    }

    fun create(context: Context): MainApplication {
        return get(context)
    }

    /**
     * A new APIBase is built on every call, so nothing is cached here and each caller gets its own
     * service.
     */
    fun getRetrofitService():APIService{
        return APIBase().create()
    }
    fun getRetrofitServiceLogin():APIService{
        return APIBase().createlogin()
    }

    fun getRetrofitServiceInfo():APIService{
        return APIBase().createInfo()
    }

    private fun initFabric() {
    }

    private fun initTimber() {
    }
    private fun initThreeTenBackPort() {
        AndroidThreeTen.init(this)
    }

    fun myFirebaseMessaging(){
        if(NotificationUtils.isActive(this)) {
            val messagingService = MyFirebaseMessagingService()
            messagingService.subscribe()
        }
    }


}
