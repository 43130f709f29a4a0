package com.galdeto.qetour.ui.ticket.trainticket

import com.galdeto.qetour.base.BaseInteractor
import com.galdeto.qetour.ui.ticket.trainticket.TrainTicketFragment.Companion.RAILPASSTYPES
import com.galdeto.qetour.ui.ticket.trainticket.model.RailpassDataModel

class TrainTicketContract {

    interface Router {

    }

    /**
     * Requests return nothing; results arrive asynchronously through
     * Presenter.responseTrainTicket, and are dropped if no presenter is attached.
     */
    interface Interactor : BaseInteractor{

        //get data from API
        fun requestTrainTicket(type: RAILPASSTYPES)

    }

    interface Presenter {
        //get data from Interactor and pass it to fragment

        fun responseTrainTicket(result: List<RailpassDataModel>)

    }
}
