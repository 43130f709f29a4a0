/*
 * Callbacks for the ship, ticket and tour program buttons.
 */
package com.galdeto.qetour.ui.main

internal interface ButtonNavigationListener {
    fun onShip()
    fun onTicket()
    fun onProgramTour()
}
