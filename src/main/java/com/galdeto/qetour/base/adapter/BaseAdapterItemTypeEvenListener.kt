/*
 * Host callbacks that show or hide the loading and empty views.
 */
package com.galdeto.qetour.base.adapter

interface BaseAdapterItemTypeEvenListener {
    fun adapterLoading()
    fun adapterhideLoading()
    fun adaptershowEmpty()
    fun adapterhideEmpty()
}
