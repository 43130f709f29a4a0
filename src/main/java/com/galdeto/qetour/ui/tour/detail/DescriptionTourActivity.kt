/*
 * Shows a screen with a back-enabled action bar, a fixed title, and the layout returned by
 * setLayoutView.
 */
package com.galdeto.qetour.ui.tour.detail

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractActivity

class DescriptionTourActivity : AbstractActivity() {
    override fun setupView() {
        super.showActionBarTitleWithBack()
        super.setTitle("รายละเอียดและเงื่อนไข")
    }

    override fun setLayoutView(): Int {
        return R.layout.activity_tour_eescription
    }
}
