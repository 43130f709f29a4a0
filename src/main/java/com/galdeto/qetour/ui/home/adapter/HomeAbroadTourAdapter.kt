/*
 * Shows destination countries from abroad as view_abroad_tour items, each with a flag image loaded
 * through GlideLoder.loadCountry and the countryTH name. At most eight entries are shown. A tap on
 * an item's llAbroadTour container passes that TourDataModel to the listener set through
 * setOnItemClickListener.
 */
package com.galdeto.qetour.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.R
import com.galdeto.qetour.ui.tour.model.TourDataModel
import com.galdeto.qetour.utils.GlideLoder
import com.bumptech.glide.request.RequestOptions

class HomeAbroadTourAdapter(val context: Context?) :
    RecyclerView.Adapter<HomeAbroadTourAdapter.ViewHolder>() {

    var abroad: List<TourDataModel>? = null

    /**
     * This is looked up when the tap happens, so it may be set before or after binding; while it
     * is null, taps are ignored.
     */
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClicked(country: TourDataModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.view_abroad_tour,
            parent,
            false
        )
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Show at most 8 countries
        val dataSize = abroad?.size ?: 0
        // Only the first eight entries are ever bound: a list of 12 gives 8 items (positions 0 to
        // 7), a list of 5 gives 5, and a null list gives 0.
        return if (dataSize > 8) 8 else dataSize
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        abroad?.let { abroadList ->
            val item = abroadList[position]

            GlideLoder.loadCountry(
                context,
                item.flag,
                RequestOptions(),
                holder.itemView.findViewById<ImageView>(R.id.imgCountyAbroad)
            )

            holder.itemView.findViewById<TextView>(R.id.tvCountyAbroad).text = item.countryTH

            // This is set again on every bind, so the captured item matches this position after
            // view recycling.
            holder.itemView.findViewById<LinearLayout>(R.id.llAbroadTour).setOnClickListener {
                onItemClickListener?.onItemClicked(item)
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
