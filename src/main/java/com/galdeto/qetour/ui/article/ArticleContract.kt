/*
 * Groups the article screen's interfaces. Presenter and View share setArticleList, so the
 * presenter can forward the list unchanged; Router and Interactor add no members.
 */
package com.galdeto.qetour.ui.article

import com.galdeto.qetour.base.BaseContract
import com.galdeto.qetour.base.BaseInteractor
import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.ui.article.model.ArticleModelData

class ArticleContract {
    interface Router : BaseContract.Worker {

    }
    interface Interactor : BaseInteractor  {

    }
    interface Presenter {
        fun setArticleList(item: BaseItem<ArticleModelData>)
    }
    interface View  {
        fun setArticleList(item: BaseItem<ArticleModelData>)
    }
}
