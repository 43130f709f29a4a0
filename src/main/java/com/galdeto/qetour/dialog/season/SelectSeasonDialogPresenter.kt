package com.galdeto.qetour.dialog.season

import java.util.Calendar

/**
 * Starts at the current month, as the date picker does, so OK without a change picks this month.
 */
class SelectSeasonDialogPresenter(private val dialog: SelectSeasonDialogContract.Dialog) : SelectSeasonDialogContract.Presenter {

    override var year: Int = Calendar.getInstance().get(Calendar.YEAR)
    override var monthOfYear: Int = Calendar.getInstance().get(Calendar.MONTH)

    override fun selectSeason() {
        dialog.onSelectSeason(monthOfYear, year)
    }
}
