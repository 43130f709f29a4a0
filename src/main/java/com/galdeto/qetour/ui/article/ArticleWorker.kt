/*
 * Fetches the article list from the Retrofit service held by the application, running the request
 * on the IO scheduler and delivering the result on the Android main thread. Each call wraps the
 * outcome in a BaseItem with a success or failed status and hands it to the caller's callback. The
 * subscription is kept in a CompositeDisposable that onClear and onDestroy release.
 */
package com.galdeto.qetour.ui.article

import android.content.Context

import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.api.APIService
import com.galdeto.qetour.base.BaseContract
import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.ui.article.model.ArticleModel
import com.galdeto.qetour.ui.article.model.ArticleModelData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class ArticleWorker constructor(context: Context) : BaseContract.Worker {

    private val mainApplication: MainApplication = MainApplication().get(context)
    private val service: APIService = mainApplication.getRetrofitService()

    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Builds a new Single each time it is invoked, so every call to callServiceArticle starts its
     * own request.
     */
    private val subscribeServiceArticle: () -> Single<ArticleModel> = {
        service.getArticlesList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    fun callServiceArticle(callback: (BaseItem<ArticleModelData>) -> Unit) {
        val item = BaseItem<ArticleModelData>()
        val disposable = subscribeServiceArticle().subscribe(
            {
                // A response without a data list is reported as failed, like an error.
                it.data?.let {
                    item.updateStatus(BaseItem.BaseStatus.success)
                    item.items = it.toMutableList()
                    callback(item)
                } ?: run {
                    item.updateStatus(BaseItem.BaseStatus.failed)
                    callback(item)
                }
            },
            {
                Timber.e(it.message)
                item.updateStatus(BaseItem.BaseStatus.failed)
                // A throwable with no message leaves an empty string here rather than null.
                item.errorMessage = it.message ?: ""
                callback(item)
            }
        )
        // The request is kept here so that onClear or onDestroy can cancel it while it is still
        // running; its callback then never runs.
        compositeDisposable.add(disposable)
    }

    override fun onStart() {

    }

    override fun onClear() {
        // Cancels the current requests but leaves the container usable for later calls.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        // After dispose, any request added by a later callServiceArticle is disposed at once, so
        // no callback arrives.
        compositeDisposable.dispose()
    }
}
