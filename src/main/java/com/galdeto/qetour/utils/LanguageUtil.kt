/*
 * Reads and applies the app language. getLanguageSetting maps the stored preference to Thai or
 * English, changeLanguageType makes a locale the default and sets it on the context's resources,
 * getLanguageType reads the primary locale back, and getTextFromLanguage picks between two
 * strings.
 */
package com.galdeto.qetour.utils

import android.content.Context
import android.os.Build
import com.galdeto.qetour.customs.SharedPrefs
import java.util.Locale

object LanguageUtil {

        @Suppress("DEPRECATION")
        fun changeLanguageType(context: Context, localeLanguage: Locale) {
            // Changing the default locale also changes what getTextFromLanguage returns.
            Locale.setDefault(localeLanguage)
            val resources = context.resources
            val configuration = resources.configuration
            configuration.setLocale(localeLanguage)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }

        @Suppress("DEPRECATION")
        fun getLanguageType(context: Context): Locale {
            val resources = context.resources
            val configuration = resources.configuration
            return if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.N
            ) {
                // From Android N onward, configurations hold a list of locales, and the first one
                // is the primary locale.
                configuration.locales.get(0)
            } else {
                configuration.locale
            }
        }

        fun getLanguageSetting(context: Context): Locale{
            // Any stored value other than LanguageTH, including LanguageEN, gives English.
            return if(SharedPrefs(context).getInstance().getLanguage() == Constants.LanguageTH)
                Locale("th")
            else
                Locale("en")
        }

        fun getTextFromLanguage(textThai: String, textEnglish: String):String {
            // Only the language code is compared, so a default of th-TH also picks the Thai text.
            return if(Locale.getDefault().language == "th")
                textThai
            else
                textEnglish
        }
}
