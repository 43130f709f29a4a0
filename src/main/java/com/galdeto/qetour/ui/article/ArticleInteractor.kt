/*
 * Owns the article worker, forwards its results to the presenter and passes start and destroy
 * calls on to the worker.
 */
package com.galdeto.qetour.ui.article

import android.content.Context

import com.galdeto.qetour.base.BaseInteractor

class ArticleInteractor(private val context: Context) : BaseInteractor {

    /**
     * Set by the activity after construction; while it is null, results from the worker are
     * dropped.
     */
    var presenter: ArticleContract.Presenter? = null
    private val worker = ArticleWorker(context)

    fun requestServiceArticleWorker(){
        worker.callServiceArticle { presenter?.setArticleList(it) }
    }

    override fun onStart() {
        worker.onStart()
    }

    override fun onDestroy() {
        worker.onDestroy()
    }
}
