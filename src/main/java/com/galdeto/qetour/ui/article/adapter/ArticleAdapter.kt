/*
 * Binds each article row of the recycler list. It asks the presenter for the item at the position,
 * fills the title and description text views, and loads the image URL into the image view through
 * GlideLoder with default request options. Row clicks pass the item and position to the click
 * listener.
 */
package com.galdeto.qetour.ui.article.adapter

import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.base.adapter.BaseAdapterItem
import com.galdeto.qetour.ui.article.model.ArticleModelData
import com.galdeto.qetour.utils.GlideLoder
import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.view_recycle_article.view.*

class ArticleAdapter : BaseAdapterItem<ArticleAdapterPresenter, ArticleModelData>(R.layout.view_recycle_article),
    ArticleContract.Adapter {

    override fun onCreatePresenter(): ArticleAdapterPresenter {
        return ArticleAdapterPresenter(this)
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, position: Int) {
        val item = presenter.getItem(position)
        holder.itemView.apply {

            this.tv_article_title.text = item.title
            this.tv_article_description.text = item.description

            GlideLoder.loadSquare(
                this.context,
                item.image,
                RequestOptions(),
                this.mv_article
            )

            // The listener is read at click time, so a null listener makes the click do nothing.
            // The position passed is the one captured when the row was bound.
            this.setOnClickListener {
                onClickListener?.onClickItem(item, position)
            }
        }
    }
}
