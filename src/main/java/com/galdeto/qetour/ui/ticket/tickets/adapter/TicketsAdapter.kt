/*
 * Shows attraction tickets as cards in a RecyclerView, one card per AttractionListModelData. The
 * caller sets `tickets` and optionally a click listener. `onBindViewHolder` hands each row to
 * `setTicketView`, which loads the first gallery picture and fills the name, country, city and
 * starting price through `toFormatter` with string resources. It also wires the card's click to
 * the listener. Set the listener before rows are bound, because a row bound without one gets no
 * click handler.
 */
package com.galdeto.qetour.ui.ticket.tickets.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.helper.toFormatter
import com.galdeto.qetour.ui.ticket.tickets.model.AttractionListModelData
import com.galdeto.qetour.utils.GlideLoder
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.view_ticket_ticket.view.*

class TicketsAdapter(val context: Context?) : RecyclerView.Adapter<TicketsAdapter.ViewHolder>() {

    var tickets: MutableList<AttractionListModelData>? = null
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClicked(attraction: AttractionListModelData)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketsAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.view_ticket_ticket, parent, false))
    }

    // A null list counts as zero rows, so the adapter can be attached before data is assigned.
    override fun getItemCount() = if (tickets != null) tickets!!.size else 0

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private fun setTicketView(viewHolder: TicketsAdapter.ViewHolder, ticketsData: AttractionListModelData) {

        /**
         * Only the first gallery picture is shown, and nothing is loaded for a null or empty
         * gallery.
         */
        if (ticketsData.gallery != null && ticketsData.gallery!!.size > 0) {
            GlideLoder.loadSquare(context, ticketsData.gallery!![0].picture, RequestOptions(), viewHolder.itemView.imgTicketsPackage)
        }
        viewHolder.itemView.tvDetailTicketsPackage.text = ticketsData.nameAttraction

        /**
         * A null country gives null text, so the view shows nothing instead of the formatted
         * label.
         */
        viewHolder.itemView.tvCountyTicketsPackage.text = ticketsData.countryName?.let {
            it.toFormatter(viewHolder.itemView.context, R.string.gr_country)
        }
        viewHolder.itemView.tvCityTicketsPackage.text = ticketsData.nameCity?.let {
            it.toFormatter(viewHolder.itemView.context, R.string.gr_city)
        }
        viewHolder.itemView.tvPriceTicketsPackage.text = ticketsData.sell?.let {
            it.toFormatter(viewHolder.itemView.context, R.string.starting_price)
        }

        /**
         * The click passes the bound item itself, not its position, to the listener.
         */
        onItemClickListener?.let { listener ->
            viewHolder.itemView.llProgramTourAll.setOnClickListener {
                listener.onItemClicked(ticketsData)
            }
        }


    }

    override fun onBindViewHolder(viewHolder: TicketsAdapter.ViewHolder, position: Int) {


        if (tickets != null) setTicketView(viewHolder, tickets!![position])
    }

}
