package com.galdeto.qetour.utils

import android.content.Context
import android.view.View

object ResolutionUtils {

    /**
     * Both sizes are the screen width divided by their factor, so 1f and 1f give a square as wide
     * as the screen.
     */
    fun setViewSize(context: Context?, widthFactor: Float, heightFactor: Float, view: View) {
        val screenWidth = (context ?: view.context).resources.displayMetrics.widthPixels
        val params = view.layoutParams
        params.width = (screenWidth / widthFactor).toInt()
        params.height = (screenWidth / heightFactor).toInt()
        view.layoutParams = params
    }
}
