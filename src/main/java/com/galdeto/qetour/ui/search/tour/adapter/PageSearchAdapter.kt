/*
 * Fills a list of tour cards from tourList, one row per item, in the shared view_list_tour layout.
 * Each bound row loads its cover and airline images through GlideLoder and shows either a
 * discounted or a plain price. A tap on a row passes that row's model to the OnItemClickListener
 * last given to setOnItemClickListener.
 */
package com.galdeto.qetour.ui.search.tour.adapter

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
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.view_list_tour.view.*

class PageSearchAdapter(val context: Context?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    private var onItemClickListener: OnItemClickListener? = null
    // Read again by getItemCount and onBindViewHolder on every pass. Null counts as an empty list,
    // and assigning a new list does not by itself redraw the rows.
    var tourList: List<TourListDataModel>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_list_tour,parent,false))
    }

    override fun getItemCount(): Int {
        return tourList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        tourList?.let {
            val model = it[position]
            GlideLoder.loadSquare(context, model.coverImage, RequestOptions(), holder.itemView.imgCoverTour)
            holder.itemView.tvDayTour.text = model.duration
            holder.itemView.tvTitleTour.text = model.title
            holder.itemView.tvCodeTour.text = "รหัสทัวร์ : ${model.codePackage}"
            GlideLoder.load(context, model.airlineLogo, holder.itemView.imgFlightTour)
            // Both branches set the visibility of the discount views because rows are recycled. A
            // row that showed a discount and is then rebound to an item whose discount is 0 must
            // hide those views again.
            if (model.discount != 0) {
                holder.itemView.tvDiscount.visibility = View.VISIBLE
                holder.itemView.tvDiscountPrice.visibility = View.VISIBLE
                holder.itemView.tvDiscount.text = "ลดสูงสุด ${model.discount}"
                holder.itemView.tvDiscountPrice.text = model.preDiscountPrice.currencyFormatter()
                holder.itemView.tvPriceTour.text = model.price.currencyFormatter()
                // Strikes through the pre-discount price so it reads as the old price beside
                // tvPriceTour.
                holder.itemView.tvDiscountPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            } else {
                holder.itemView.tvDiscount.visibility = View.GONE
                holder.itemView.tvDiscountPrice.visibility = View.GONE
                holder.itemView.tvPriceTour.text = model.price.currencyFormatter()
            }

            // The click handler is set on every bind, so a recycled row reports the model it now
            // shows. If no listener has been set, the tap does nothing.
            holder.itemView.llTour.setOnClickListener{
                onItemClickListener?.onItemClicked(model)
            }
        }
    }

    fun setOnItemClickListener( listener: OnItemClickListener){
        onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClicked(tour: TourListDataModel)
    }

}
