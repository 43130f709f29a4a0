/*
 * Chooses what the fragment shows from the result: a non-empty list is displayed, and an empty one
 * shows the not-found label.
 */
package com.galdeto.qetour.ui.ticket.tickets

import com.galdeto.qetour.ui.ticket.tickets.model.AttractionListModelData

class TicketsPresenter : TicketsContract.Presenter {

    var fragment: TicketsFragment? = null

    override fun responseTickets(result: List<AttractionListModelData>) {
        if (result.size != 0)
            fragment?.displayTicketsList(result)
        else fragment?.displayTicketsListFail()
    }
}
