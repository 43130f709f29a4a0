/*
 * Callbacks for switching the ticket screen between its package, ticket and train tabs.
 */
package com.galdeto.qetour.ui.ticket

interface TabTicketListener {

    fun onTicket()

    fun onTrainTicket()

    fun onPackageTicket()

}
