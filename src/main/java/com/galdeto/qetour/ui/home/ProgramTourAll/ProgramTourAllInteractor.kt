/*
 * Passes the tour list request to the worker and hands each result to the presenter, if one is
 * set; onDestroy forwards to the worker so pending requests are dropped.
 */
package com.galdeto.qetour.ui.home.ProgramTourAll

import android.content.Context
import com.galdeto.qetour.ui.home.model.TourListDataModel

class ProgramTourAllInteractor(val context: Context) : ProgramTourAllContract.Interactor {
    var presenter: ProgramTourAllPresenter? = null
    private var worker: ProgramTourAllWorker = ProgramTourAllWorker(context)

    override fun requestProgramTourAll() {
        worker.createProgramTourAll {
            presenter?.responseProgramTourAll(it)
        }
    }

    fun onDestroy() {
        worker.onDestroy()
    }

}
