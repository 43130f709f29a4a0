package com.galdeto.qetour.customs.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the drawable between rows, centred across the list at its own width (or the full width
 * when it has none). Nothing is drawn before the first row or after the last.
 */
class DividerItemCenterDecorator : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = divider.intrinsicHeight.coerceAtLeast(0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val listLeft = parent.paddingLeft
        val listWidth = parent.width - parent.paddingRight - listLeft
        val width = if (divider.intrinsicWidth in 1 until listWidth) divider.intrinsicWidth else listWidth
        val left = listLeft + (listWidth - width) / 2
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val bottom = child.top - params.topMargin
            divider.setBounds(left, bottom - divider.intrinsicHeight.coerceAtLeast(0), left + width, bottom)
            divider.draw(c)
        }
    }
}
