package com.galdeto.qetour.api

import com.galdeto.qetour.utils.Constants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services. The base URL is read from the system property "qetour.api.url"
 * when the APIBase is made.
 */
class APIBase {

    private val baseUrl: String = System.getProperty("qetour.api.url", "http://localhost:8080/")

    fun create(): APIService = build(client)

    fun createlogin(): APIService = build(client)

    /**
     * Sends "Authorization: Bearer <token>" with each request, read from Constants.token when the
     * request goes out, so Account/info and Account/edit know whose account it is.
     */
    fun createInfo(): APIService = build(client.newBuilder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + Constants.token).build())
    }.build())

    private fun build(client: OkHttpClient): APIService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(APIService::class.java)

    companion object {
        // One client for all services, so they share its connections and threads.
        private val client = OkHttpClient()
    }
}
