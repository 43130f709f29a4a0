/*
 * Dialog showing layout_my_progress on a transparent, title-less window sized to its content. It
 * cannot be dismissed with back or an outside tap.
 */
package com.galdeto.qetour.customs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.galdeto.qetour.R

/**
 * A null context throws here via !!.
 */
class MyProgress(context: Context?) : Dialog(context!!) {

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.layout_my_progress)
        setCancelable(false)
        // Copies the current window attributes and overrides only width and height, so the window
        // shrinks to the progress layout.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(window.attributes)
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }
}
