/*
 * Holds the article items for ArticleAdapter, using the generic base presenter with nothing added.
 */
package com.galdeto.qetour.ui.article.adapter

import com.galdeto.qetour.base.adapter.BaseAdapterPresenter
import com.galdeto.qetour.ui.article.model.ArticleModelData

class ArticleAdapterPresenter(adapter: ArticleContract.Adapter) :
    BaseAdapterPresenter<ArticleModelData, ArticleContract.Adapter>(adapter)
