/*
 * Hosts the full tour program list: it shows an action bar with a back action and a fixed title,
 * and places a ProgramTourAllFragment in flProgramTourAll.
 */
package com.galdeto.qetour.ui.home.ProgramTourAll

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractActivity

class ProgramTourAllActivity : AbstractActivity() {
    override fun setLayoutView(): Int = R.layout.activity_program_tour_all

    override fun setupView() {
        showActionBarTitleWithBack()
        title = "รายการโปรแกมทัวร์ใหม่"
        supportFragmentManager.beginTransaction().replace(R.id.flProgramTourAll,
            ProgramTourAllFragment()
        ).commitAllowingStateLoss()
    }


}
