/*
 * Binds each TourDataModel to a grid cell showing its flag image and its countryTH name, and
 * reports a tap on the cell to the registered listener. The list is set from outside and starts as
 * null, which shows no cells.
 */
package com.galdeto.qetour.ui.tour.outbound.adapter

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

class OutboundTourAdapter(val context: Context?): RecyclerView.Adapter<OutboundTourAdapter.ViewHolder>() {

    /**
     * While null, taps on cells are ignored.
     */
    private var onItemClickListener: OnItemClickListener? = null
    var abroad: List<TourDataModel>? = null

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.view_abroad_tour,
            parent, false)
        return ViewHolder(inflatedView)
    }

    /**
     * A null list counts as empty, so the grid stays blank until the fragment sets data.
     */
    override fun getItemCount(): Int = abroad?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding is skipped when the list or the element is null.
        abroad?.get(position)?.run {
            GlideLoder.loadCountry(context, flag, RequestOptions(),
                holder.itemView.findViewById<ImageView>(R.id.imgCountyAbroad))

            holder.itemView.findViewById<TextView>(R.id.tvCountyAbroad).text = countryTH

            // A new listener is set on each bind, replacing the one from the recycled view's
            // earlier item, so a tap always reports the item now shown.
            holder.itemView.findViewById<LinearLayout>(R.id.llAbroadTour).setOnClickListener {
                // Here this is the bound TourDataModel, not the adapter.
                onItemClickListener?.onItemClicked(this)
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClicked(country: TourDataModel)
    }
}
