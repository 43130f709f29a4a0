/*
 * Formats a date from year, month and day with the given pattern in the US locale, or returns a
 * fixed Thai label when that date is today.
 */
package com.galdeto.qetour.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateFormatUtil {
    fun getDate(year: Int, month: Int, dayOfMonth: Int, pattern: String): String? {
        val calendar = Calendar.getInstance()

        calendar[Calendar.YEAR] = year
        // Month is Calendar's zero-based value, so 0 is January; the time of day stays at the
        // current time.
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

        val dateFormat = SimpleDateFormat(pattern, Locale.US)

        // Today means the same year and the same DAY_OF_YEAR as now.
        val currentdatedefault = Calendar.getInstance()

        // Same calendar day as now
        if (calendar[Calendar.YEAR] == currentdatedefault[Calendar.YEAR] &&
            calendar[Calendar.DAY_OF_YEAR] == currentdatedefault[Calendar.DAY_OF_YEAR]
        ) {
            return "วันนี้"
        }

        return dateFormat.format(calendar.time)
    }
}
