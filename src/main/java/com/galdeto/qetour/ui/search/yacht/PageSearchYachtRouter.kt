/*
 * Opens the chosen yacht's detail page in a web screen.
 */
package com.galdeto.qetour.ui.search.yacht

import android.app.Activity

import com.galdeto.qetour.R
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailDataModel
import com.galdeto.qetour.ui.web.WebActivity
import com.galdeto.qetour.utils.Constants

class PageSearchYachtRouter(val activity: Activity): PageSearchYachtContract.Router {
    override fun requestDisplayDetailYacht(yacht: CruiseDetailDataModel) {
        // The address is the detail base with the cruise id appended, and the title is the
        // tour_title string followed by the country name.
        val url = Constants.URL_CRUISE_DETAIL + yacht.cruiseId
        WebActivity.startActivity(activity, url, activity.getString(R.string.tour_title) + yacht.countryName)
    }
}
