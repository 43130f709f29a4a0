/*
 * Turns spacePx into per-item offsets. In list modes only the gap after each item gets space. Grid
 * modes split each gap between the two neighbouring columns, so every cell loses the same total
 * width.
 */
package com.galdeto.qetour.customs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * layoutMode comes from UltimateRecyclerView: 0 horizontal list, 1 vertical list, 2 any other
 * layout manager, 3 grid with space between items only, 4 grid with space on the outer edges too.
 */
class SpaceItemDecoration(private val spacePx: Int, private val layoutMode: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view without an adapter position, such as one being removed, keeps whatever offsets
        // outRect already holds.
        if (position == RecyclerView.NO_POSITION) return
        val isLast = position == state.itemCount - 1
        when (layoutMode) {
            0 -> if (!isLast) outRect.right = spacePx
            1 -> if (!isLast) outRect.bottom = spacePx
            3, 4 -> {
                val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                // With any other layout manager spanCount is 1, so column is always 0.
                val column = position % spanCount
                if (layoutMode == 4) {
                    // E.g. spacePx 30 and spanCount 3 give left/right of 30/10, 20/20 and 10/30.
                    // Every inner gap is 10+20=30, and both outer edges are 30.
                    outRect.left = spacePx - column * spacePx / spanCount
                    outRect.right = (column + 1) * spacePx / spanCount
                    if (position < spanCount) outRect.top = spacePx
                    outRect.bottom = spacePx
                } else {
                    // With the same numbers the values are 0/20, 10/10 and 20/0, so the inner gaps
                    // are 30 and the outer edges are 0.
                    outRect.left = column * spacePx / spanCount
                    outRect.right = spacePx - (column + 1) * spacePx / spanCount
                    if (position >= spanCount) outRect.top = spacePx
                }
            }
            else -> outRect.set(spacePx / 2, spacePx / 2, spacePx / 2, spacePx / 2)
        }
    }
}
