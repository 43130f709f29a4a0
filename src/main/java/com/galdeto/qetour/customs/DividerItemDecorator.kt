/*
 * Item decoration that paints the given drawable under every visible child except the last. The
 * drawable spans the RecyclerView's width inside its left and right padding and is as tall as its
 * intrinsic height.
 */
package com.galdeto.qetour.customs

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecorator (private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // No divider is drawn below the last child
        val childCount = parent.childCount - 2
        // The range is inclusive. With 4 children childCount is 2, so children 0, 1 and 2 get a
        // divider. With 0 or 1 child the range is empty and nothing is drawn.
        for (i in 0..childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts just below the child's bottom margin.
            val top = child.bottom + params.bottomMargin
            val bottom = (top + divider.intrinsicHeight)
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
