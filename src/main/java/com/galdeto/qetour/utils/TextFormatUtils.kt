/*
 * Checks the whole string against Android's email pattern, so a partial match fails.
 */
package com.galdeto.qetour.utils

import android.util.Patterns

object TextFormatUtils {

    fun email(text: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }
}
