/*
 * Callback for reacting to a click on an item at a position.
 */
package com.galdeto.qetour.base.adapter

interface BaseAdapterItemType<I> {
    fun onClickListener(item: I, position: Int)
}
