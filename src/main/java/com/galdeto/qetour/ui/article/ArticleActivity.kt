/*
 * Shows an article list in a vertical RecyclerView and opens a web page for a tapped article.
 * setupView builds the adapter, wires the presenter and interactor, then starts the request. The
 * interactor's worker returns the result to the presenter, which hands it back to setArticleList
 * here to fill the adapter. The activity owns the interactor and ends it in onDestroy.
 */
package com.galdeto.qetour.ui.article

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.galdeto.qetour.R
import com.galdeto.qetour.base.adapter.BaseAdapterOnClickListener
import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.customs.AbstractActivity
import com.galdeto.qetour.customs.widget.DividerItemCenterDecorator
import com.galdeto.qetour.ui.article.adapter.ArticleAdapter
import com.galdeto.qetour.ui.article.model.ArticleModelData
import com.galdeto.qetour.ui.web.WebActivity

import kotlinx.android.synthetic.main.activity_default.*

import timber.log.Timber

class ArticleActivity : AbstractActivity(), ArticleContract.View, BaseAdapterOnClickListener<ArticleModelData> {

    override fun setLayoutView(): Int {
        return R.layout.activity_default
    }

    private lateinit var adapter: ArticleAdapter
    private lateinit var presenter: ArticleContract.Presenter
    private lateinit var interactor: ArticleInteractor

    /**
     * The interactor gets the presenter only after both exist; without this assignment the
     * worker's results would be dropped.
     */
    private fun setupArchitecture() {
        presenter = ArticlePresenter(this)
        interactor = ArticleInteractor(this)
        interactor.presenter = presenter
    }

    private fun setupAdapter() {
        adapter = ArticleAdapter()
        adapter.setupAdapterOnClickListener(this)

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        val decoration = DividerItemCenterDecorator()
        // The !! throws if the divider drawable can't be loaded.
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_rect_line_divider)!!)
        recyclerView.addItemDecoration(decoration)
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Called with the worker's result. It hides the progress shown by requestService, logs the
     * status and replaces the adapter's items.
     */
    override fun setArticleList(item: BaseItem<ArticleModelData>) {
        hideProgress()
        Timber.e("${item.status}")
        adapter.setItems(item)
    }

    private fun requestService() {
        showProgress()
        interactor.requestServiceArticleWorker()
    }

    /**
     * Order matters: adapter and interactor are lateinit, so both must be set before
     * requestService runs and before any result reaches setArticleList.
     */
    override fun setupView() {
        showActionBarTitleWithBack()
        title = getString(R.string.article_title)
        setupAdapter()
        setupArchitecture()
        requestService()
    }

    /**
     * Stops the worker before the activity itself is torn down.
     */
    override fun onDestroy() {
        interactor.onDestroy()
        super.onDestroy()
    }


    override fun onClickItem(item: ArticleModelData, position: Int) {
        // Builds the detail page address by appending the tapped item's id.
        WebActivity.startActivity(this@ArticleActivity, "http://tour-site.example/articles/articles_detail/${item.id}", getString(R.string.article_title))
    }
}
