/*
 * Callback for opening domestic tour details, implemented by TourFragment.
 */
package com.galdeto.qetour.ui.tour

interface OnDetailTour{
    fun onDetailDomestic()
}
