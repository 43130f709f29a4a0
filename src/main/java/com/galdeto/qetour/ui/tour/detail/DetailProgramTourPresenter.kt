/*
 * Relays the program list from the interactor to the activity; with no activity attached, the
 * result is discarded.
 */
package com.galdeto.qetour.ui.tour.detail

import com.galdeto.qetour.model.testmodel.DetailProgramTourModel

class DetailProgramTourPresenter : DetailProgramTourContract.Presenter{
    var activity: DetailProgramTourActivity? = null

    override fun responseProgram(result: ArrayList<DetailProgramTourModel>) {
        activity?.displayDetailProgramTour(result)
    }

}
