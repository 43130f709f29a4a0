/*
 * Shows a nullable list of DetailDomesticModel as rows inflated from view_tour_detail_domestic.
 * Each row loads two images through GlideLoder, fills four text views and passes clicks to one
 * optional listener. The caller sets detailDomestic and the listener directly. Because
 * getItemCount reports zero while the list is null, no row is bound until a list is assigned.
 */
package com.galdeto.qetour.ui.tour.inbound.detail.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.model.testmodel.DetailDomesticModel
import com.galdeto.qetour.utils.GlideLoder
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.view_tour_detail_domestic.view.*

class InboundDetailAdapter(val context: Context?) :
    RecyclerView.Adapter<InboundDetailAdapter.ViewHolder>() {
    // Callers replace this list directly, and nothing in this adapter calls a notify method, so
    // the caller must refresh the RecyclerView after changing it.
    var detailDomestic: ArrayList<DetailDomesticModel>? = null
    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_tour_detail_domestic, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is never reached before data
        // arrives.
        return detailDomestic?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        detailDomestic?.let { detailList ->
            // The item is captured at bind time so later list changes don't affect the click
            val item = detailList[position]
            // The first image is loaded from img and the second from flight, both as square images
            // with default RequestOptions.
            GlideLoder.loadSquare(context, detailList[position].img.toString(), RequestOptions(), holder.itemView.imgTourDetailDomestic)
            GlideLoder.loadSquare(context, detailList[position].flight.toString(), RequestOptions(), holder.itemView.imgFlightTourDetailDomestic)
            // Title and detail are joined with a single space, so title "A" and detail "B" show as
            // "A B".
            holder.itemView.tvTourDetailDomestic.text = detailList[position].title + " " + detailList[position].detail
            holder.itemView.tvDayTourDetailDomestic.text = detailList[position].day
            holder.itemView.tvTimeTourDetailDomestic.text = detailList[position].time
            holder.itemView.tvTotalPriceDetailDomestic.text = detailList[position].total
            // The whole row container is clickable; if no listener has been set, a click does
            // nothing.
            holder.itemView.llTourDetailDomestic.setOnClickListener {
                onItemClickListener?.onItemClicked(item)
            }
        }
    }

    // Only one listener is kept, so a later call replaces the earlier one.
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClicked(tour: DetailDomesticModel)
    }

}
