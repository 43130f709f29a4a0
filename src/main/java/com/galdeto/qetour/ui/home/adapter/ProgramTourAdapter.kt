/*
 * Binds a nullable list of tour items into rows inflated from view_list_tour. Cover and airline
 * images load through GlideLoder, and each row shows either a discounted price or a plain
 * formatted price. The host assigns programTour and registers an OnItemClickListener, and tapping
 * a row passes that row's model to the listener.
 */
package com.galdeto.qetour.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.R
import com.galdeto.qetour.helper.currencyFormatter
import com.galdeto.qetour.ui.home.model.TourListDataModel
import com.galdeto.qetour.utils.GlideLoder
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.view_list_tour.view.*

class ProgramTourAdapter(val context: Context?) : RecyclerView.Adapter<ProgramTourAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Plain property with no custom setter, so assigning a new list does not refresh the
    // RecyclerView by itself; a null list counts as zero rows in getItemCount.
    var programTour: List<TourListDataModel>? = null
    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_list_tour, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return programTour?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding runs only when both the list and the element at this position are non-null.
        programTour?.get(position)?.let {

            GlideLoder.loadSquare(
                context,
                it.coverImage,
                RequestOptions(),
                holder.itemView.imgCoverTour
            )

            holder.itemView.tvDayTour.text = it.duration
            holder.itemView.tvTitleTour.text = it.title

            holder.itemView.tvCodeTour.text = "รหัสทัวร์ : ${it.codePackage}"

            GlideLoder.load(context,it.airlineLogo, holder.itemView.imgFlightTour)

            // Both branches set visibility explicitly because holders are recycled: a row that
            // last showed an item with discount 500, rebound to an item with discount 0, must hide
            // both discount views again.
            if (it.discount!=0) {
                holder.itemView.tvDiscount.visibility = View.VISIBLE
                holder.itemView.tvDiscountPrice.visibility = View.VISIBLE
                holder.itemView.tvDiscount.text = "ลดสูงสุด ${it.discount}"
                holder.itemView.tvDiscountPrice.text = it.preDiscountPrice.currencyFormatter()
                holder.itemView.tvPriceTour.text = it.price.currencyFormatter()

                // add line for text view
                holder.itemView.tvDiscountPrice.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }

            }
            else{
                holder.itemView.tvDiscount.visibility = View.GONE
                holder.itemView.tvDiscountPrice.visibility = View.GONE
                holder.itemView.tvPriceTour.text = it.price.currencyFormatter()
            }

            // The listener is reinstalled on every bind and captures the item bound now, so a
            // recycled row reports its current tour. The adapter-level listener is read at tap
            // time, so it may be set after binding, and taps do nothing while it is null.
            holder.itemView.llTour.setOnClickListener { v ->
                onItemClickListener?.onItemClicked(programTour = it)
            }
        }


    }


    interface OnItemClickListener {
        fun onItemClicked(programTour: TourListDataModel)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener

    }
}
