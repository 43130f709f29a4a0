/*
 * Passes each railpass list from the interactor to its fragment; while fragment is null, results
 * are dropped.
 */
package com.galdeto.qetour.ui.ticket.trainticket

import com.galdeto.qetour.ui.ticket.trainticket.model.RailpassDataModel

class TrainTicketPresenter : TrainTicketContract.Presenter {

    var fragment: TrainTicketFragment? = null

    override fun responseTrainTicket(result: List<RailpassDataModel>) {

        fragment?.displayTrainTicketList(result)

    }

}
