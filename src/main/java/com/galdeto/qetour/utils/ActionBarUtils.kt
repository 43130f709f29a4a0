/*
 * Colours the status bar and asks for dark icons over it. Each step runs only on API levels that
 * have it, so older devices stay as they are.
 */
package com.galdeto.qetour.utils

import android.app.Activity
import android.os.Build
import android.view.View

object ActionBarUtils {

    fun statusBarThemeLight(activity: Activity, color: Int) {
        val window = activity.window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = color
        }
        // Dark status bar icons exist from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The OR keeps the flags already set on the decor view.
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
