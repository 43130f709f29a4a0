/*
 * Displays up to six cruise brand tiles in a RecyclerView, each with a Glide-loaded image and a
 * background color that marks whether the brand is selected. The caller fills itemMenu and
 * registers a listener. On a click the adapter hands back the whole list plus the tapped position
 * and leaves selection changes to the caller. The caller must then refresh the adapter to repaint
 * the backgrounds.
 */
package com.galdeto.qetour.ui.cruise.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.model.type.EnumAdapter
import com.galdeto.qetour.ui.cruise.model.brand.CruiseBrandDataModel
import com.galdeto.qetour.utils.GlideLoder
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.view_yacht_menu_item.view.*

class CruiseMenuItemAdapter(val context: Context?) :
    RecyclerView.Adapter<CruiseMenuItemAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // The list is mutable because binding sorts it in place.
    var itemMenu: MutableList<CruiseBrandDataModel>? = null
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClicked(itemList: MutableList<CruiseBrandDataModel>, position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_yacht_menu_item, parent, false)
        return ViewHolder(view)
    }

    // Caps the row count at six: 9 brands show 6, 4 brands show 4, and a null list shows 0.
    // Entries past the sixth are never bound.
    override fun getItemCount(): Int {
        val size = itemMenu?.size ?: 0
        return if (size > 6) {
            6
        } else {
            size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        itemMenu?.let { itemList ->
            if (getItemViewType(position) == EnumAdapter.TYPE_ITEM1.ID) {
                // The list is sorted in place by idCompany before indexing, so position refers to
                // the sorted order and the listener receives that same sorted list. The sort runs
                // on every bind, so it also reorders the caller's itemMenu.
                if (itemList.size > 1) {
                    itemList.sortBy { it.idCompany }
                }
                val item = itemList[position]
                holder.itemView.imgYachtItem.let {
                    GlideLoder.loadSquare(
                        context,
                        item.image,
                        RequestOptions(),
                        it
                    )
                }
                // The background is set in both branches, so a recycled row cannot keep the
                // previous brand's selected color.
                if (item.isSelect) {
                    holder.itemView.llIdYachtItem.setBackgroundResource(R.color.colorPrimary)
                } else {
                    holder.itemView.llIdYachtItem.setBackgroundResource(R.color.colorBackground)
                }
                Log.e("isSelect", "${item.isSelect}")
                // The captured position is the one at bind time. The listener gets the shared
                // list, so it can read or change isSelect on the tapped entry.
                holder.itemView.cvMenuItem.setOnClickListener {
                    onItemClickListener?.onItemClicked(itemList, position)
                }

            }
        }
    }
}
