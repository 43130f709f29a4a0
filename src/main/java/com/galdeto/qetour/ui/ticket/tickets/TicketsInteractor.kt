/*
 * Passes a ticket request to its worker and hands the resulting list to the presenter, if one is
 * set; onDestroy ends the worker's pending requests.
 */
package com.galdeto.qetour.ui.ticket.tickets

import android.content.Context

class TicketsInteractor(val context: Context) : TicketsContract.Interactor {
    private var worker: TicketsWorker = TicketsWorker(context)
    var presenter: TicketsPresenter? = null

    override fun onStart() {}

    override fun onDestroy() {
        worker.onDestroy()
    }

    override fun requestTickets() {
        worker.createTickets { tickets ->
            this@TicketsInteractor.presenter?.responseTickets(tickets)
        }
    }
}
