/*
 * Groups the adapter and presenter interfaces for the article list and types the base presenter
 * contract to article items.
 */
package com.galdeto.qetour.ui.article.adapter

import com.galdeto.qetour.base.adapter.BaseAdapterContract
import com.galdeto.qetour.ui.article.model.ArticleModelData

class ArticleContract {
    interface Adapter : BaseAdapterContract.Adapter
    interface Presenter : BaseAdapterContract.Presenter<ArticleModelData>
}
