package com.galdeto.qetour.customs.listener

import androidx.recyclerview.widget.RecyclerView

/**
 * Handed to UltimateRecyclerView.addOnScrollListener; subclasses say what a scroll does.
 */
abstract class EndlessScrollListener : RecyclerView.OnScrollListener()
