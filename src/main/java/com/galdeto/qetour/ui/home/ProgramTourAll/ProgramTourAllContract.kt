/*
 * Declares the tour list roles: an interactor that starts the request and a presenter that
 * receives the list.
 */
package com.galdeto.qetour.ui.home.ProgramTourAll

import com.galdeto.qetour.ui.home.model.TourListDataModel

class ProgramTourAllContract {
    interface Interactor {
        fun requestProgramTourAll()
    }

    interface Presenter {
        fun responseProgramTourAll(result: List<TourListDataModel>)
    }

    interface Router {

    }
}
