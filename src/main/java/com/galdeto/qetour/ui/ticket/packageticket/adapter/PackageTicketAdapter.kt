/*
 * Shows each PackageListModel as an image tile in a RecyclerView. Each tile's image URL is loaded
 * with GlideLoder, and a tap on the image is passed on to the optional item-click listener.
 */
package com.galdeto.qetour.ui.ticket.packageticket.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.ui.ticket.packageticket.model.PackageListModel
import com.galdeto.qetour.utils.GlideLoder
import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.view_ticket_package.view.*

class PackageTicketAdapter(val context: Context?) : RecyclerView.Adapter<PackageTicketAdapter.ViewHolder>() {
    // Set from outside; null counts as an empty list, so getItemCount returns 0.
    var packageTicket : List<PackageListModel>? = null
    // When no listener is set, taps on a tile are ignored.
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClicked(listPackage: PackageListModel)
    }
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    // The holder keeps no fields of its own; child views are reached through synthetic accessors
    // on itemView.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the item view itself.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_ticket_package, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return packageTicket?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        packageTicket?.let{
            val model = it[position]
            GlideLoder.loadSquare(context, model.image, RequestOptions(),holder.itemView.imgTicketPackage)
            // A new listener is set on each bind, so a recycled holder reports its current model
            // rather than the old one.
            holder.itemView.imgTicketPackage.setOnClickListener {
                onItemClickListener?.onItemClicked(model)
            }
        }
    }
}
