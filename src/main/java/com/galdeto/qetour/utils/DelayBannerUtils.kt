/*
 * Builds Runnables that move a ViewPager forward one page per run; every Runnable shares one page
 * counter.
 */
package com.galdeto.qetour.utils

import android.app.Activity
import androidx.viewpager.widget.ViewPager

object DelayBannerUtils {

    private var currentPage = 0

    fun getRunnable(activity: Activity?, vp: ViewPager): Runnable {
        return Runnable {
            if (currentPage == Integer.MAX_VALUE) {
                currentPage = 0
            }
            activity?.let {
                // The counter's old value is shown, then it goes up by one; with a null activity
                // the counter does not change.
                vp.setCurrentItem(currentPage++, true)
            }
        }
    }
}
