/*
 * Opens the detail screen from the given activity and passes the tapped promotion's text as the
 * "description" string extra. The receiving screen must read it under that same key.
 */
package com.galdeto.qetour.ui.promotion

import android.app.Activity
import android.content.Intent
import com.galdeto.qetour.ui.promotion.detail.DetailMenuPromotionActivity

class MenuPromotionRouter(val activity: Activity) : MenuPromotionContract.Router {
    override fun onClickPromotionList(description: String) {
        val intent = Intent(activity, DetailMenuPromotionActivity::class.java)
        intent.putExtra("description",description)
        activity.startActivity(intent)
    }
}
