/*
 * Holds the Activity for TicketsContract.Router; its body adds no navigation methods.
 */
package com.galdeto.qetour.ui.ticket.tickets

import android.app.Activity

class TicketsRouter(val activity: Activity) : TicketsContract.Router
