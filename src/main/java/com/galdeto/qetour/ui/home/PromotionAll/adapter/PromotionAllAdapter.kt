/*
 * Binds tour promotions from the promotion list into RecyclerView cards inflated from
 * view_list_tour, filling each card's cover image, duration, title, tour code, airline logo and
 * price. The owner assigns promotion directly. The plain property setter triggers no refresh, so
 * the owner must also notify the adapter. A tap on a card's llTour view passes the bound
 * TourListDataModel to whatever OnItemClickListener is registered at that moment.
 */
package com.galdeto.qetour.ui.home.PromotionAll.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.R
import com.galdeto.qetour.helper.currencyFormatter
import com.galdeto.qetour.ui.home.model.TourListDataModel
import com.galdeto.qetour.utils.GlideLoder
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView

class PromotionAllAdapter(val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list and an empty list both give zero items, since getItemCount falls back to 0.
     */
    var promotion: List<TourListDataModel>? = null

    /**
     * This is read when the click happens, not when the card is bound, so a listener set after
     * binding still receives taps; while it is null, taps do nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClicked(promotion: TourListDataModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.view_list_tour,
            parent,
            false
        )
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return promotion?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        promotion?.let { promotionList ->
            val item = promotionList[position]
            GlideLoder.loadSquare(
                context,
                item.coverImage,
                RequestOptions(),
                holder.itemView.findViewById<RoundedImageView>(R.id.imgCoverTour)
            )
            holder.itemView.findViewById<TextView>(R.id.tvDayTour).text = item.duration
            holder.itemView.findViewById<TextView>(R.id.tvTitleTour).text = item.title
            holder.itemView.findViewById<TextView>(R.id.tvCodeTour).text =
                "รหัสทัวร์ : ${item.codePackage}"
            GlideLoder.load(
                context,
                item.airlineLogo,
                holder.itemView.findViewById<ImageView>(R.id.imgFlightTour)
            )
            // Only a discount of exactly 0 counts as no discount. With a discount of 500, both
            // discount views appear and the struck-through preDiscountPrice shows beside price.
            // With 0, those views are hidden and price is shown alone.
            if (item.discount != 0) {
                holder.itemView.findViewById<TextView>(R.id.tvDiscount).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvDiscountPrice).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvDiscount).text =
                    "ลดสูงสุด ${item.discount}"
                holder.itemView.findViewById<TextView>(R.id.tvDiscountPrice).text =
                    item.preDiscountPrice.currencyFormatter()
                holder.itemView.findViewById<TextView>(R.id.tvPriceTour).text =
                    item.price.currencyFormatter()
                // The strike-through flag is ORed into the existing paintFlags, so flags already
                // set on the view are kept.
                holder.itemView.findViewById<TextView>(R.id.tvDiscountPrice).apply {
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                // GONE rather than INVISIBLE means the hidden views take no layout space. It also
                // undoes the VISIBLE state left behind when a recycled view last held a discounted
                // item.
                holder.itemView.findViewById<TextView>(R.id.tvDiscount).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvDiscountPrice).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvPriceTour).text =
                    item.price.currencyFormatter()
            }

            // A new listener is set on every bind, so the lambda captures this position's item
            // rather than the one a recycled view showed before.
            holder.itemView.findViewById<CardView>(R.id.llTour).setOnClickListener {
                onItemClickListener?.onItemClicked(item)
            }

        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * This holds no view references, so every lookup in onBindViewHolder goes through findViewById
     * on itemView.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
