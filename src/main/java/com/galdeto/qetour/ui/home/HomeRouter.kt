/*
 * Navigates from a tapped home-screen item. Promotion and program-tour items open WebActivity on a
 * detail URL built from the item's IDs and the saved token. Abroad-tour items open
 * DetailOutboundActivity with the item as an extra.
 */
package com.galdeto.qetour.ui.home

import android.app.Activity
import android.content.Intent

import com.galdeto.qetour.R
import com.galdeto.qetour.ui.home.model.TourListDataModel
import com.galdeto.qetour.ui.tour.model.TourDataModel
import com.galdeto.qetour.ui.tour.outbound.detail.DetailOutboundActivity
import com.galdeto.qetour.ui.web.WebActivity
import com.galdeto.qetour.utils.Constants

import com.galdeto.qetour.utils.SharedPrefUtils

class HomeRouter(val activity: Activity) : HomeContract.Router {

    override fun requestToClickPromotionItem(result: TourListDataModel) {
        // When no token is saved, the token-less URL and the title are kept in Constants before
        // navigating; the page still opens, with an empty token segment.
        if (SharedPrefUtils.getInstance(activity).get(SharedPrefUtils.KEY_TOKEN_QE, "").isEmpty()) {
            Constants.remember_tour = Constants.URL_DETAIL_PROGRAM_TOUR + result.tourID + "/" + result.wholesaleId + "/"
            Constants.remember_title = activity.getString(R.string.tour_title) + result.countryTH
        }
        // Example: tourID 12, wholesaleId 3 and token abc give URL_DETAIL_PROGRAM_TOUR followed by
        // 12/3/abc; with no token the URL ends in 12/3/.
        val url = Constants.URL_DETAIL_PROGRAM_TOUR + result.tourID + "/" +
                result.wholesaleId + "/" +
                SharedPrefUtils.getInstance(activity).get(SharedPrefUtils.KEY_TOKEN_QE, "")

        WebActivity.startActivity(activity, url, activity.getString(R.string.tour_title) + result.countryTH)
    }

    /**
     * Same steps as requestToClickPromotionItem, applied to a program-tour item.
     */
    override fun requestToClickProgramTourItem(result: TourListDataModel) {
        if (SharedPrefUtils.getInstance(activity).get(SharedPrefUtils.KEY_TOKEN_QE, "").isEmpty()) {
            Constants.remember_tour = Constants.URL_DETAIL_PROGRAM_TOUR + result.tourID + "/" + result.wholesaleId + "/"
            Constants.remember_title = activity.getString(R.string.tour_title) + result.countryTH
        }
        val url = Constants.URL_DETAIL_PROGRAM_TOUR + result.tourID + "/" +
                result.wholesaleId + "/" +
                SharedPrefUtils.getInstance(activity).get(SharedPrefUtils.KEY_TOKEN_QE, "")

        WebActivity.startActivity(activity, url, activity.getString(R.string.tour_title) + result.countryTH)
    }

    override fun requestToClickTourItem(result: TourDataModel) {
        val intent = Intent(activity, DetailOutboundActivity::class.java)
        // putExtra with the whole model requires TourDataModel to be Parcelable or Serializable.
        intent.putExtra(DetailOutboundActivity.EXTRA_COUNTRY, result)
        activity.startActivity(intent)
    }

}
