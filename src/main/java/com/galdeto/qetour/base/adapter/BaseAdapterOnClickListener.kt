/*
 * Callback that receives the clicked item and its adapter position.
 */
package com.galdeto.qetour.base.adapter

interface BaseAdapterOnClickListener<T> {
    fun onClickItem(item: T, position: Int)
}
