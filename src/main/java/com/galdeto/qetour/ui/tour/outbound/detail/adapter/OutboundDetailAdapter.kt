/*
 * Shows a list of cities as rows with an image and English and Thai names, and hands the tapped
 * row's city to a listener. The caller fills detailAbroad and registers the listener. Each bind
 * reads the city at that position and wires the row's click to the current listener.
 */
package com.galdeto.qetour.ui.tour.outbound.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.ui.tour.model.CityDataModel
import com.galdeto.qetour.utils.GlideLoder
import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.view_tour_abroad_detail.view.*

class OutboundDetailAdapter(val context: Context?) : RecyclerView.Adapter<OutboundDetailAdapter.ViewHolder>() {

    // Null counts as an empty list, since getItemCount returns 0 for it. Assigning a new list does
    // not notify the RecyclerView by itself.
    var detailAbroad: List<CityDataModel>? = null
    // Stays null until setOnItemClickListener runs, so taps before then do nothing.
    private var onItemClickListener: OnItemClickListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_tour_abroad_detail, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = detailAbroad?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The null check only matters if the list is cleared between counting and binding, because
        // a null list reports zero items.
        detailAbroad?.let { detailList ->
            val city = detailList[position]
            // Every row gets the same image argument, built from the default drawable's resource
            // id as text.
            GlideLoder.loadSquare(context,
                    R.drawable.img_bg_default_icon.toString(),
                    RequestOptions(),
                    holder.itemView.imgBDetailAbroad)
            holder.itemView.tvCountyDetailAbroadEn.text = city.cityEN
            holder.itemView.tvCountyDetailAbroadTh.text = city.cityTH

            // The lambda reads the listener field when the tap happens, so a listener set after
            // binding still gets the city.
            holder.itemView.llAbroadTourDetail.setOnClickListener {
                onItemClickListener?.onItemClicked(city)
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClicked(city: CityDataModel)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
