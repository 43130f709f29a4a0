/*
 * Inflates custom tab views for a tab strip: getTab sets an icon and a label, while getTabTour and
 * getTabVisa each use their own layout with only a label.
 */
package com.galdeto.qetour.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galdeto.qetour.R

object TabLayoutUtils {

    fun getTab(
        context: Context,
        @StringRes title: Int,
        @DrawableRes resourceId: Int
    ): FrameLayout {
        // Inflating with a null parent drops the layout parameters of the layout's root, so the
        // caller decides how the returned view is placed.
        return (LayoutInflater.from(context)
            .inflate(R.layout.view_custom_tab_navigaton, null) as FrameLayout)
            .apply {
                findViewById<ImageView>(R.id.imgTabImg).setImageResource(resourceId)
                findViewById<TextView>(R.id.tvTabName).text = context.getString(title)
            }
    }

    fun getTabTour(
        context: Context,
        title: Int
    ): FrameLayout {
        // title is passed to getString, so it must be a string resource id even without the
        // annotation.
        return (LayoutInflater.from(context).inflate(R.layout.view_custom_tab_tour, null) as FrameLayout)
            .apply {
                findViewById<TextView>(R.id.tvTabNameTour).text = context.getString(title)
            }
    }

    fun getTabVisa(
        context: Context,
        title: Int
    ): FrameLayout {
        return (LayoutInflater.from(context).inflate(R.layout.view_custom_tab_visa, null) as FrameLayout)
            .apply {
                findViewById<TextView>(R.id.tvTabNameVisa).text = context.getString(title)
            }
    }
}
