/*
 * Passes the article list from the interactor straight to the view without changing it.
 */
package com.galdeto.qetour.ui.article

import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.ui.article.model.ArticleModelData

class ArticlePresenter(val view: ArticleContract.View) : ArticleContract.Presenter{
    override fun setArticleList(item: BaseItem<ArticleModelData>) {
        view.setArticleList(item)
    }


}
