/*
 * Returns a ContextWrapper whose resources use the given locale, choosing the mechanism by SDK
 * level. From API 24 it also replaces the process-wide default LocaleList. From API 17 it builds a
 * new configuration context. Below that it updates the existing Resources in place and wraps the
 * original context.
 */
package com.galdeto.qetour.customs

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import java.util.Locale

/**
 * The class adds no behaviour of its own; callers use the companion's wrap.
 */
class MyContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        fun wrap(context: Context, newLocale: Locale): ContextWrapper {
            var context = context
            val res = context.resources
            val configuration = res.configuration
            // From API 24 the locale list is set as well, so list-based lookups also see the
            // single new locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(newLocale)
                val localeList = LocaleList(newLocale)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
                context = context.createConfigurationContext(configuration)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(newLocale)
                context = context.createConfigurationContext(configuration)
            } else {
                // createConfigurationContext does not exist before API 17, so the shared Resources
                // object is modified in place instead.
                configuration.locale = newLocale
                res.updateConfiguration(configuration, res.displayMetrics)
            }
            return ContextWrapper(context)
        }
    }
}
