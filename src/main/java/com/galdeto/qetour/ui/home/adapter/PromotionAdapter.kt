/*
 * Binds a nullable list of tour items as promotion cards inflated from view_promotion_adapter.
 * Each card is sized through ResolutionUtils and filled with a cover image, a fixed drawable and
 * an airline logo via GlideLoder, plus city, title and duration. The price adds a struck-through
 * pre-discount amount when discount is non-zero. The host sets promotion and an
 * OnItemClickListener, which receives the tapped card's model.
 */
package com.galdeto.qetour.ui.home.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.R
import com.galdeto.qetour.helper.currencyFormatter
import com.galdeto.qetour.ui.home.model.TourListDataModel
import com.galdeto.qetour.utils.GlideLoder
import com.galdeto.qetour.utils.ResolutionUtils
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.view_promotion_adapter.view.*

class PromotionAdapter(val context: Context?) : RecyclerView.Adapter<PromotionAdapter.ViewHolder>() {

    // Assigning a new list does not notify the adapter by itself; null gives zero items.
    var promotion: List<TourListDataModel>? = null
    private var onItemClickListener: OnItemClickListener? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_promotion_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return promotion?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        promotion?.get(position)?.let {

            // Runs on every bind with the factors 1.3f and 1.35f, so each recycled card's root
            // goes through ResolutionUtils again, not only at creation.
            ResolutionUtils.setViewSize(context,(1.3f),(1.35f),holder.itemView.llPromotionItem)

            GlideLoder.loadSquare(
                context,
                it.coverImage,
                RequestOptions(),
                holder.itemView.imgPromotion
            )

            GlideLoder.loadSquare(context,
                R.drawable.ex_county.toString(),
                RequestOptions(),
                holder.itemView.imgCounty
            )

            GlideLoder.load(context,it.airlineLogo, holder.itemView.imgFlight)

            holder.itemView.tvCity.text = it.cityTH
            holder.itemView.tvPromotionDetail.text = it.title
            holder.itemView.tvTime.text = it.duration

            // add line for text view
            holder.itemView.tvDiscount.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }

            // The strike-through flag is set above on every bind, before this check, so tvDiscount
            // carries it whether it is shown or hidden. Both branches set visibility because a
            // recycled card may still show a previous item's discount.
            if (it.discount!=0) {

                holder.itemView.tvDiscount.visibility = View.VISIBLE
                holder.itemView.tvDiscount.text = it.preDiscountPrice.currencyFormatter()

                holder.itemView.tvTotal.text = it.price.currencyFormatter()
            }
            else{
                holder.itemView.tvDiscount.visibility = View.GONE
                holder.itemView.tvTotal.text = it.price.currencyFormatter()
            }



            // Captures the item bound now, so a recycled card reports its current promotion. The
            // listener is read at tap time, so taps are ignored while none is set, and it can be
            // registered after items are bound.
            holder.itemView.llPromotionItem.setOnClickListener { v ->
                onItemClickListener?.onItemClicked(promotion = it)
            }
        }


    }



    interface OnItemClickListener {
        fun onItemClicked(promotion: TourListDataModel)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener

    }

}
