/*
 * Declares the roles of the tickets screen: an interactor that is asked for tickets, and a
 * presenter that receives the resulting attraction list.
 */
package com.galdeto.qetour.ui.ticket.tickets

import com.galdeto.qetour.base.BaseInteractor
import com.galdeto.qetour.ui.ticket.tickets.model.AttractionListModelData

class TicketsContract {
    interface Router
    interface Interactor : BaseInteractor {
        fun requestTickets()
    }

    interface Presenter {
        fun responseTickets(result: List<AttractionListModelData>)
    }
}
