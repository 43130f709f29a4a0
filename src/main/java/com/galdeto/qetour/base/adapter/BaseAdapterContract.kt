/*
 * Declares both halves of the adapter split: the presenter owns and queries the items, and the
 * adapter exposes the notify calls the presenter uses to ask for a redraw.
 */
package com.galdeto.qetour.base.adapter

class BaseAdapterContract {
    interface Presenter<I : Any?> {
        fun setItemsWithOutChange(items: List<I>)
        fun setItems(items: BaseItem<I>)

        fun removeAllItems()

        fun removeItem(index: Int)

        fun addItem(item: I)

        fun getItems(): List<I>?

        fun getItem(position: Int): I

        fun hasItems(): Boolean

        fun getLastIndex(): Int

        fun getItemCount(): Int

        fun getItemViewType(position: Int): Int

    }

    interface Adapter {
        fun notifyItemInserted(index: Int)
        fun notifyItemChanged(index: Int)
        fun notifyItemRemoved(index: Int)
        fun notifyDataSetChanged()
    }
}
