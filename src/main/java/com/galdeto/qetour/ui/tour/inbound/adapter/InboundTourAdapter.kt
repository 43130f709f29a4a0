/*
 * Lists CityDataModel rows by their cityTH text and passes the model of a tapped row to the one
 * registered click listener.
 */
package com.galdeto.qetour.ui.tour.inbound.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.ui.tour.model.CityDataModel

class InboundTourAdapter(val context: Context?) : RecyclerView.Adapter<InboundTourAdapter.ViewHolder>() {

    var domestic: List<CityDataModel>? = null

    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClicked(city: CityDataModel)

    }

    inner class ViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_domestic_tour, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so nothing is bound until domestic is assigned.
        return domestic?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        domestic?.let {
            val model = it[position]
            holder.itemView.findViewById<TextView>(R.id.tvDomesticTourprovince).text = model.cityTH

            // The click handler is replaced on every bind and captures the model for this
            // position, so recycled views report the item they now show. The listener is read at
            // click time, so one set after binding still receives taps.
            holder.itemView.findViewById<LinearLayout>(R.id.llDomestic).setOnClickListener {
                onItemClickListener?.let { listener ->
                    listener.onItemClicked(model)
                }
            }

        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        this.onItemClickListener = onItemClickListener
    }
}
