/*
 * Fills a list of cruise cards from yachtList, reusing the tour card layout view_list_tour. Each
 * bound row shows the banner and logo through GlideLoder, a duration built from day and night, the
 * title, the package code, the country name and the price. Taps are passed to the
 * OnItemClickListener set through setOnItemClickListener.
 */
package com.galdeto.qetour.ui.search.tour.adapter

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

class PageSearchYachtAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    private var onItemClickListener: OnItemClickListener? = null
    var yachtList: List<CruiseDetailDataModel>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_list_tour,parent,false))
    }

    override fun getItemCount(): Int {
        return yachtList?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        yachtList?.let {
            val model = it[position]
            GlideLoder.loadSquare(context, model.bannerPic, RequestOptions(), holder.itemView.imgCoverTour)
            holder.itemView.tvDayTour.text = "${model.day} วัน ${model.night} คืน"
            holder.itemView.tvTitleTour.text = model.title
            holder.itemView.tvCodeTour.text = "รหัสทัวร์ : ${model.packageCode}"
            GlideLoder.load(context, model.logo, holder.itemView.imgFlightTour)
            // tvDiscount is reused here to hold the country name, so it is made visible on every
            // bind. This adapter never sets tvDiscountPrice.
            holder.itemView.tvDiscount.visibility = View.VISIBLE
            holder.itemView.tvDiscount.text = model.countryName
            // The price is shown as given, without currencyFormatter.
            holder.itemView.tvPriceTour.text = model.price
            // The handler is set again on each bind, so a recycled row reports its current model.
            holder.itemView.llTour.setOnClickListener{
                onItemClickListener?.onItemClicked(model)
            }
        }
    }

    fun setOnItemClickListener( listener: OnItemClickListener){
        onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClicked(yacht: CruiseDetailDataModel)
    }

}
