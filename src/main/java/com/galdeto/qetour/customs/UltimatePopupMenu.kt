/*
 * Builds the popup's content in code rather than from a layout: a vertical LinearLayout of
 * TextViews made by createItem, on a white background. The listener given to the constructor is
 * its only outlet. Nothing here shows the popup; callers place it with PopupWindow's own show
 * methods.
 */
package com.galdeto.qetour.customs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.galdeto.qetour.R

/**
 * The price sort menu: two items, each calls its listener method and closes the menu.
 */
class UltimatePopupMenu(context: Context, private val listener: OnPopupMenuListener) :
    PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    init {
        // 16dp converted to pixels, e.g. 32 at density 2.0, and used as the padding on all four
        // sides of each row.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(createItem(context, padding, R.string.price_sort_lowest_price_to_highest_price) {
                listener.onLowestPriceToHighestPrice()
            })
            addView(createItem(context, padding, R.string.price_sort_highest_price_to_lowest_price) {
                listener.onHighestPriceToLowestPrice()
            })
        }
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // A touch outside closes the menu without choosing.
        isFocusable = true
        isOutsideTouchable = true
    }

    private fun createItem(context: Context, padding: Int, text: Int, onClick: () -> Unit): TextView {
        return TextView(context).apply {
            setText(text)
            setTextColor(Color.BLACK)
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                // The listener runs first, then the popup closes. dismiss here is the
                // PopupWindow's, reached from inside the TextView's apply block.
                onClick()
                dismiss()
            }
        }
    }

    /**
     * Both methods are called from a row's click listener, so they run on the UI thread.
     */
    interface OnPopupMenuListener {
        fun onLowestPriceToHighestPrice()
        fun onHighestPriceToLowestPrice()
    }
}
