/*
 * Stores the user's notification on/off choice under the "notification" key in default shared
 * preferences; isActive returns true until setActive writes a value.
 */
package com.galdeto.qetour.utils

import android.content.Context
import android.preference.PreferenceManager

object NotificationUtils {

    fun isActive(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notification", true)
    }

    fun setActive(context: Context?, checked: Boolean) {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        editor.putBoolean("notification", checked)
        editor.apply()
    }
}
