/*
 * Tour tabs: ID doubles as tab position, and tabName is the label resource.
 */
package com.galdeto.qetour.ui.tour

import com.galdeto.qetour.R

enum class TourEnumTab(val ID: Int, val tabName:Int) {
    ABROAD(0, R.string.tab_tour_abroad),
    DOMESTIC(1, R.string.tab_tour_domestic),
}
