/*
 * Extends BaseAdapter to support placeholder rows. Besides the subclass's own row layout, it
 * inflates fixed layouts for the empty and loading rows, choosing one by the view-type ordinal the
 * presenter reports.
 */
package com.galdeto.qetour.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.R

abstract class BaseAdapterItem<P : BaseAdapterContract.Presenter<I>, I : Any?>
constructor(
    @LayoutRes
    layoutRes: Int
) : BaseAdapter<P, I>(layoutRes) {
    override fun getItemViewType(position: Int): Int {
        return presenter.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The ordinals are empty 0, loading 1 and item1 2. For example, a presenter that returns 1
        // gets view_recycle_loading. BaseAdapterPresenter always returns item1, so placeholder
        // rows appear only when a presenter overrides getItemViewType.
        return when (viewType) {
            BaseItem.BaseItemType.empty.ordinal -> {
                var inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.view_recycle_empty, parent, false)
                ItemViewHolder(view)
            }
            BaseItem.BaseItemType.loading.ordinal -> {
                var inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.view_recycle_loading, parent, false)
                ItemViewHolder(view)
            }
            BaseItem.BaseItemType.item1.ordinal -> {
                var inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(layoutRes, parent, false)
                ItemViewHolder(view)
            }
            else -> {
                throw NullPointerException("BaseAdapterItemType LayoutInflater $viewType")
            }
        }
    }

}
