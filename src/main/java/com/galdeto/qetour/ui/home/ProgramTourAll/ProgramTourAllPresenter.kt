/*
 * Forwards the loaded tour list to the attached fragment; nothing happens if no fragment has been
 * set.
 */
package com.galdeto.qetour.ui.home.ProgramTourAll

import com.galdeto.qetour.ui.home.model.TourListDataModel

class ProgramTourAllPresenter : ProgramTourAllContract.Presenter {
    var fragment: ProgramTourAllFragment? = null
    override fun responseProgramTourAll(result: List<TourListDataModel>) {
        fragment?.displayProgramTourAll(result)
    }

}
