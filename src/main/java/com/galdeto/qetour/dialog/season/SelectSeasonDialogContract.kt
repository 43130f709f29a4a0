/*
 * Pairs a presenter that holds the picked year and month with the dialog it reports to.
 */
package com.galdeto.qetour.dialog.season

class SelectSeasonDialogContract {

    interface Presenter{
        var year : Int
        var monthOfYear : Int
        fun selectSeason()
    }

    interface Dialog{
        fun onSelectSeason(monthOfYear: Int, year: Int)
    }

}
