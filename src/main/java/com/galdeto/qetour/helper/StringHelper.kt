/*
 * Formats integers with US digit grouping and substitutes a string into the format pattern of a
 * string resource.
 */
package com.galdeto.qetour.helper

import android.content.Context
import androidx.annotation.StringRes
import java.text.NumberFormat
import java.util.Locale

/**
 * For example, 1500 becomes "1,500".
 */
fun Int.currencyFormatter(): String = NumberFormat.getNumberInstance(Locale.US).format(this)

fun String.toFormatter(context: Context, @StringRes string: Int): String =
    String.format(context.getString(string), this)
