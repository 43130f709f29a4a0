/*
 * Shows a list of cruise packages in RecyclerView rows inflated from view_list_tour, one row per
 * entry of yachts. The caller assigns yachts and registers a listener through setOnClickListener.
 * Each bind fills the row's text and two Glide images from the entry at that position, and wires
 * the llTour click to pass that entry to the listener. A null list yields zero rows.
 */
package com.galdeto.qetour.ui.cruise.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailDataModel
import com.galdeto.qetour.utils.GlideLoder
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.view_list_tour.view.*

class CruiseAdapter(val context: Context?) : RecyclerView.Adapter<CruiseAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    // Assigning a new list does not notify the adapter, so the caller must trigger a refresh
    // itself.
    var yachts: List<CruiseDetailDataModel>? = null
    private var onItemClickListener: OnItemClickListener? = null
    interface OnItemClickListener {
        fun onItemClicked(yacht: CruiseDetailDataModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            (LayoutInflater.from(parent.context)
                .inflate(R.layout.view_list_tour, parent, false))
        )
    }

    // A null list counts as zero rows, so no row is bound until yachts is set.
    override fun getItemCount() = yachts?.size ?: 0

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list binds nothing, and position is expected to stay within the size that
        // getItemCount reported.
        yachts?.let { list ->
            val yacht = list[position]
            holder.itemView.imgCoverTour.let { GlideLoder.loadSquare(context, yacht.bannerPic, RequestOptions(), it) }
            holder.itemView.tvDayTour.text = "${yacht.day} \u0e27\u0e31\u0e19 ${yacht.night} \u0e04\u0e37\u0e19"
            holder.itemView.tvTitleTour.text = yacht.title
            holder.itemView.tvCodeTour.text = "\u0e23\u0e2b\u0e31\u0e2a\u0e17\u0e31\u0e27\u0e23\u0e4c : ${yacht.packageCode}"
            holder.itemView.let { GlideLoder.load(context, yacht.logo, it.imgFlightTour) }
            // Visibility is set explicitly so a recycled row cannot keep an earlier state of
            // tvDiscount; the view shows the country name here.
            holder.itemView.tvDiscount.visibility = View.VISIBLE
            holder.itemView.tvDiscount.text = yacht.countryName
            holder.itemView.tvPriceTour.text = yacht.price
            // The listener is read at click time, so one registered after binding still receives
            // clicks; with none registered the click does nothing.
            holder.itemView.llTour.setOnClickListener {
                onItemClickListener?.onItemClicked(yacht)
            }
        }
    }

    fun setOnClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
