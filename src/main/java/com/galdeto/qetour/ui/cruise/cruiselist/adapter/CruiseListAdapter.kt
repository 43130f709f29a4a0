/*
 * Binds one cruise package to each row of the view_list_tour layout. onBindView asks the presenter
 * for the item at the row's position. It then loads the cover and logo through GlideLoder and
 * fills the text views. A tap on llTour passes the item and position to the adapter's
 * onClickListener, and does nothing when no listener is set.
 */
package com.galdeto.qetour.ui.cruise.cruiselist.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.R
import com.galdeto.qetour.base.adapter.BaseAdapterItem
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailDataModel
import com.galdeto.qetour.utils.GlideLoder
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.view_list_tour.view.*

class CruiseListAdapter: BaseAdapterItem<CruiseListAdapterPresenter,CruiseDetailDataModel>(R.layout.view_list_tour),CruiseListAdapterContract.Adapter {
    override fun onCreatePresenter(): CruiseListAdapterPresenter {
        return CruiseListAdapterPresenter(this)
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, position: Int) {
        val item = presenter.getItem(position)
        with(holder.itemView) {
            GlideLoder.loadSquare(context,item.bannerPic, RequestOptions(),this.imgCoverTour)
            // Joins the day and night counts with Thai labels, so day 5 and night 4 give "5 วัน 4
            // คืน".
            tvDayTour.text = "${item.day} วัน ${item.night} คืน"
            tvTitleTour.text = item.title
            tvCodeTour.text = "รหัสทัวร์ : ${item.packageCode}"
            GlideLoder.load(context,item.logo,this.imgFlightTour)
            // tvDiscount is set visible on every bind and shows the country name.
            tvDiscount.visibility = View.VISIBLE
            tvDiscount.text =  item.countryName
            tvPriceTour.text =  item.price

            // The listener captures the position from bind time, not the row's current position.
            llTour.setOnClickListener { this@CruiseListAdapter.onClickListener?.onClickItem(item,position) }
        }
    }

}
