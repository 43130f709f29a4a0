/*
 * Shows promotions in a RecyclerView, one row per PromotionListDataModel, with an image, a title
 * and a clickable area. The caller sets promotionList and registers a listener. onBindViewHolder
 * reads the item at the bound position, sizes and loads its image, and fills the title. A tap
 * passes only the item's description string to the listener.
 */
package com.galdeto.qetour.ui.promotion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.ui.promotion.model.PromotionListDataModel
import com.galdeto.qetour.utils.GlideLoder
import com.galdeto.qetour.utils.ResolutionUtils
import com.bumptech.glide.request.RequestOptions

class MenuPromotionAdapter constructor(val context: Context?) :

    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list gives zero rows. Nothing here notifies the adapter when this is replaced.
     */
    var promotionList: List<PromotionListDataModel>? = null

    private var onItemClickListener: OnItemClickListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_menu_promotion_list,
                parent, false
            )
        )
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return promotionList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = promotionList?.get(position)
        item?.let {
            // The image view is sized before Glide loads into the same view.
            ResolutionUtils.setViewSize(
                context,
                1f,
                1f,
                holder.itemView.findViewById(
                    R.id.imgPromotion
                )
            )
            GlideLoder.loadSquare(
                context,
                item.image,
                RequestOptions(),
                holder.itemView.findViewById(
                    R.id.imgPromotion
                )
            )
            holder.itemView.findViewById<TextView>(R.id.tvTitlePromotion).apply {
                text = it.title
            }
            holder.itemView.findViewById<LinearLayout>(R.id.llPromotion).apply {
                // Each bind sets a new click listener, replacing the one left from the row's
                // previous item. onItemClickListener is read at tap time, so a listener registered
                // after binding still gets the click.
                setOnClickListener {
                    onItemClickListener?.onClicked(
                        item.description
                    )
                }
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onClicked(
            description: String
        )
    }
}
