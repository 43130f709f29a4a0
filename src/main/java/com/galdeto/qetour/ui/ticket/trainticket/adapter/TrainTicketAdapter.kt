/*
 * Shows rail pass entries as a list in which each row's image is loaded through GlideLoder, and
 * tapping the image reports that entry to a registered OnItemClickListener. The host assigns
 * trainTicket and sets the listener. Assigning trainTicket does not notify the adapter by itself.
 */
package com.galdeto.qetour.ui.ticket.trainticket.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.ui.ticket.trainticket.model.RailpassDataModel
import com.galdeto.qetour.utils.GlideLoder
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.view_ticket_train.view.*

class TrainTicketAdapter(
        val context: Context?
    ) : RecyclerView.Adapter<TrainTicketAdapter.ViewHolder>() {

    // Null means no rows, and getItemCount then returns 0.
    var trainTicket: List<RailpassDataModel>? = null
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClicked(railpass: RailpassDataModel)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_ticket_train, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = trainTicket?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both the image and the click listener are set again on every bind, so a recycled holder
        // reports the entry at its new position, not its old one.
        this.trainTicket?.let {
            val model = it[position]
            val image = model.image
            val configGlide = RequestOptions()
            GlideLoder.loadSquare(this.context,image,configGlide,holder.itemView.imgTrainTicket)

            holder.itemView.imgTrainTicket.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Without a registered listener the tap is ignored.
                    onItemClickListener?.onItemClicked(model)
                }
            })
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
