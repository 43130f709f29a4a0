/*
 * Shows tour program entries in a RecyclerView, one inflated row each, with the day, location and
 * detail text written into its three TextViews. The list comes from outside through the public
 * field. Item count and binding both read that field, so callers should assign it before asking
 * the adapter to redraw.
 */
package com.galdeto.qetour.ui.tour.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.model.testmodel.DetailProgramTourModel

import java.util.ArrayList

class DetailProgramTourActivityAdapter(var context: Context?) :
    RecyclerView.Adapter<DetailProgramTourActivityAdapter.ViewHolder>() {
    /**
     * Stays null until a caller assigns it. While it is null the adapter reports zero rows and
     * binds nothing.
     */
    var detailProgramTour: ArrayList<DetailProgramTourModel>? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_tour_detail_program_tour, parent, false)

        return ViewHolder(view)
    }

    /**
     * For example, a list of 3 programs gives 3 rows, and a null list gives 0.
     */
    override fun getItemCount(): Int = detailProgramTour?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        detailProgramTour?.let { detailProgramTourList ->
            val program = detailProgramTourList[position]

            // The ViewHolder keeps no view references, so each bind looks up the three TextViews
            // again.
            holder.itemView.findViewById<TextView>(R.id.tvDayProgram).text = program.day
            holder.itemView.findViewById<TextView>(R.id.tvLocationProgram).text = program.location
            holder.itemView.findViewById<TextView>(R.id.tvDetailProgram).text = program.detail
        }
    }
}
