/*
 * Asks a worker built from the given context for the program list and hands each result to the
 * presenter, dropping it when no presenter is set.
 */
package com.galdeto.qetour.ui.tour.detail

import android.content.Context

class DetailProgramTourInteractor(val context: Context) : DetailProgramTourContract.Interactor{
    private var worker: DetailProgramTourWorker = DetailProgramTourWorker(context)
    var presenter: DetailProgramTourPresenter? = null

    override fun requestProgram() {
        worker.createProgram() { result ->
            presenter?.responseProgram(result)

        }

    }
}
