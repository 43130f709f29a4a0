/*
 * An abstract RecyclerView adapter that keeps no list itself: item count and view type both come
 * from a presenter that a subclass builds. setItems passes a BaseItem to that presenter, tells an
 * optional event listener whether the list is empty, and then redraws everything. Rows are
 * inflated from the one layout passed to the constructor, and binding is left to onBindView.
 */
package com.galdeto.qetour.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<P : BaseAdapterContract.Presenter<I>, I : Any?>
constructor(
    @LayoutRes
    val layoutRes: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built on first access, so onCreatePresenter runs the first time getItemCount or setItems
     * touches it.
     */
    open val presenter: P by lazy { onCreatePresenter() }

    abstract fun onCreatePresenter(): P

    private var onAdapterEventListener: BaseAdapterItemTypeEvenListener? = null

    fun setOnAdapterEventListener(onAdapterEventListener: BaseAdapterItemTypeEvenListener) {
        this.onAdapterEventListener = onAdapterEventListener
    }


    var onClickListener: BaseAdapterOnClickListener<I>? = null

    open fun setupAdapterOnClickListener(onClickListener: BaseAdapterOnClickListener<I>) {
        this.onClickListener = onClickListener
    }

    /**
     * A count of 0 or less calls adaptershowEmpty, and any positive count calls adapterhideEmpty.
     */
    private fun notificationToEventListener(count: Int) {
        if (count <= 0) {
            onAdapterEventListener?.adaptershowEmpty()
        } else {
            onAdapterEventListener?.adapterhideEmpty()
        }
    }

    open fun setItems(items: BaseItem<I>) {
        presenter.setItems(items)
        // A null list counts as 0, so the listener is told the list is empty.
        notificationToEventListener(items.items?.size ?: 0)
        notifyDataSetChanged()
    }

    open fun removeAllItems() {
        presenter.removeAllItems()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return presenter.getItemCount()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindView(holder, position)
    }

    abstract fun onBindView(holder: RecyclerView.ViewHolder, position: Int)
    override fun getItemViewType(position: Int): Int {
        return presenter.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Only the item1 ordinal, 2, is inflated here, and every other view type throws.
        return when (viewType) {
            BaseItem.BaseItemType.item1.ordinal -> {
                var inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(layoutRes, parent, false)
                ItemViewHolder(view)
            }
            else -> {
                throw NullPointerException("BaseAdapter LayoutInflater $viewType")
            }
        }
    }
}
