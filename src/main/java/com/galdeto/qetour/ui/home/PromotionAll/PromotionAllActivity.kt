/*
 * Hosts the promotion list screen by showing an action bar with a back button and a fixed title,
 * then placing a PromotionAllFragment into the flProgramTourAll container.
 */
package com.galdeto.qetour.ui.home.PromotionAll

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractActivity

class PromotionAllActivity : AbstractActivity() {
    override fun setLayoutView(): Int {
        return R.layout.activity_program_tour_all
    }

    override fun setupView() {
        showActionBarTitleWithBack()
        title = "โปรโมชั่นถูกสุดๆ"

        val promotionAllFragment = PromotionAllFragment()
        // This commit still goes ahead if the activity state has already been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flProgramTourAll, promotionAllFragment)
            .commitAllowingStateLoss()
    }
}
