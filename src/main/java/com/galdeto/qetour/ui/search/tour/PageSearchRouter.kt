/*
 * Opens a tour's detail page in WebActivity. The URL joins the base constant, the tour ID, the
 * wholesale ID and the stored token with "/". If no token is stored, the last segment is empty.
 */
package com.galdeto.qetour.ui.search.tour

import android.app.Activity
import com.galdeto.qetour.R
import com.galdeto.qetour.ui.home.model.TourListDataModel
import com.galdeto.qetour.ui.web.WebActivity
import com.galdeto.qetour.utils.Constants
import com.galdeto.qetour.utils.SharedPrefUtils

class PageSearchRouter(val activity: Activity) :  PageSearchContract.Router {

    override fun requestDisplayDetailTour(tour: TourListDataModel) {
        val sharedPrefUtils =
            SharedPrefUtils.getInstance(activity)
        val urlWeb= Constants.URL_DETAIL_PROGRAM_TOUR+tour.tourID+"/"+tour.wholesaleId+"/"+sharedPrefUtils.get(
            SharedPrefUtils.KEY_TOKEN_QE,
            "")

        // The page title is the tour_title string followed by tour.cityTH.
        WebActivity.startActivity(activity, urlWeb, activity.getString(R.string.tour_title) + tour.cityTH)
    }

}
