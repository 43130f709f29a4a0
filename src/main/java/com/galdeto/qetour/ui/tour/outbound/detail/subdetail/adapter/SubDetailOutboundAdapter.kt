/*
 * Binds a list of tour data models to RecyclerView cards that show the cover image, duration,
 * title, code, transport logo and price. A discount block appears only when the discount is
 * non-zero. Callers set or replace the mutable list directly and must trigger a refresh
 * themselves. An optional listener receives the tapped tour.
 */
package com.galdeto.qetour.ui.tour.outbound.detail.subdetail.adapter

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

class SubDetailOutboundAdapter(val context: Context?) : RecyclerView.Adapter<SubDetailOutboundAdapter.ViewHolder>() {
    /**
     * A null list counts as empty, so the adapter shows no rows until a list is assigned.
     */
    var abroadSubDetail: MutableList<TourListDataModel>? = null
    private var onItemClickListener: OnItemClickListener? = null

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
            
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Binding does nothing when the list is null, and position has to be within the list's
         * bounds.
         */
        abroadSubDetail?.let {
            val item = it[position]
            val requestOptions = RequestOptions()
            GlideLoder.loadSquare(context, item.coverImage, requestOptions, holder.itemView.findViewById<RoundedImageView>(R.id.imgCoverTour))
            holder.itemView.findViewById<TextView>(R.id.tvDayTour).text = item.duration
            holder.itemView.findViewById<TextView>(R.id.tvTitleTour).text = item.title
            holder.itemView.findViewById<TextView>(R.id.tvCodeTour).text = "รหัสทัวร์ : ${item.codePackage}"
            // The airline logo is used when it is present, and otherwise the car logo goes into
            // the same image view.
            if(item.airlineLogo.isNotBlank()) {
                GlideLoder.load(context, item.airlineLogo, holder.itemView.findViewById<ImageView>(R.id.imgFlightTour))
            } else {
                GlideLoder.load(context, item.carLogo, holder.itemView.findViewById<ImageView>(R.id.imgFlightTour))
            }
            // Each branch sets the visibility explicitly because holders are recycled. Without
            // that, a discounted row's discount views could stay visible when the holder is
            // rebound to a row with no discount.
            if(item.discount != 0) {
                holder.itemView.findViewById<TextView>(R.id.tvDiscount).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvDiscountPrice).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvDiscount).text = "ลดสูงสุด ${item.discount}"
                holder.itemView.findViewById<TextView>(R.id.tvDiscountPrice).text = item.preDiscountPrice.currencyFormatter()
                holder.itemView.findViewById<TextView>(R.id.tvPriceTour).text = item.price.currencyFormatter()
                // Assigning the flag replaces any other paint flags with strike-through only, and
                // the else branch leaves this flag set on recycled views.
                holder.itemView.findViewById<TextView>(R.id.tvDiscountPrice).paintFlags =
                    Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvDiscount).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvDiscountPrice).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvPriceTour).text = item.price.currencyFormatter()
            }
            // The click listener is set again on every bind, so it always refers to the item
            // currently bound to the holder.
            holder.itemView.findViewById<CardView>(R.id.llTour).setOnClickListener {
                onItemClickListener?.onItemClicked(item)
            }
        }
    }
    
    override fun getItemCount(): Int {
        // Returns zero while no list has been assigned.
        return abroadSubDetail?.size ?: 0
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.view_list_tour, parent, false)
        return ViewHolder(view)
    }

    fun removeAllItems() {
        // Clears the shared list in place, so any other holder of the same list reference sees it
        // empty too.
        abroadSubDetail?.clear()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClicked(tourDetail: TourListDataModel)
    }
}
