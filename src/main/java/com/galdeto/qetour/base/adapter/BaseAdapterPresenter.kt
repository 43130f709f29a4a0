/*
 * A default presenter that holds one BaseItem wrapper and answers count, lookup and view-type
 * queries from its list. setItems replaces the wrapper and asks the adapter to redraw. When the
 * wrapper or its list is null, the count is 0.
 */
package com.galdeto.qetour.base.adapter

import timber.log.Timber

abstract class BaseAdapterPresenter<I : Any?, A : BaseAdapterContract.Adapter>
constructor(private val adapter: A) : BaseAdapterContract.Presenter<I> {
    private var items: BaseItem<I>? = null
    override fun setItemsWithOutChange(items: List<I>) {
    }

    override fun setItems(items: BaseItem<I>) {
        this.items = items
        adapter.notifyDataSetChanged()
    }

    override fun removeAllItems() {
        items?.items?.clear()
    }

    override fun removeItem(index: Int) {
    }

    override fun addItem(item: I) {
    }

    override fun getItem(position: Int): I {
        // Throws when no list has been set.
        return items?.items!!.get(position)
    }
    override fun getItemViewType(position: Int): Int {
        return BaseItem.BaseItemType.item1.ordinal
    }

    override fun getItemCount(): Int {
        Timber.e((items?.items?.size).toString())
        return items?.items?.size ?: 0
    }

    override fun getLastIndex(): Int {
        // With no list this returns 0, the same as a one-element list.
        return items?.items?.lastIndex ?: 0
    }

    override fun hasItems(): Boolean {
        // Returns true once any wrapper has been set, even if its list is empty.
        return items != null
    }

    override fun getItems(): List<I>? {
        return items?.items
    }
}
