/*
 * Declares the program-detail roles; only Presenter and Interactor have methods, for the request
 * and its list reply.
 */
package com.galdeto.qetour.ui.tour.detail

import com.galdeto.qetour.model.testmodel.DetailProgramTourModel

class DetailProgramTourContract {
    interface View

    interface Presenter{
        fun responseProgram(result: ArrayList<DetailProgramTourModel>)
    }

    interface Interactor{
        fun requestProgram()
    }

    interface Worker

    interface Router
}
