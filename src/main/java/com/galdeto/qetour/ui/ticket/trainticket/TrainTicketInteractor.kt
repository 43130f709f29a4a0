package com.galdeto.qetour.ui.ticket.trainticket

import android.content.Context
import com.galdeto.qetour.ui.ticket.trainticket.TrainTicketFragment.Companion.RAILPASSTYPES

class TrainTicketInteractor (val context: Context) : TrainTicketContract.Interactor {

    private var worker: TrainTicketWorker = TrainTicketWorker(context)

    var presenter: TrainTicketPresenter? = null

    override fun requestTrainTicket(type: RAILPASSTYPES) {

        // A reply still pending for an earlier type is dropped, so the grid shows the type asked last.
        worker.onClear()
        // The callback forwards only if a presenter is attached at the time of the response.
        worker.createTrainTicket(
            type
        ){ presenter?.responseTrainTicket(it) }

    }

    override fun onStart() {
        worker.onStart()
    }

    override fun onDestroy() {
        worker.onDestroy()
    }

}
