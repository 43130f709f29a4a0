/*
 * Holds the Activity for TrainTicketContract.Router; its body adds no navigation methods.
 */
package com.galdeto.qetour.ui.ticket.trainticket

import android.app.Activity

class TrainTicketRouter(val activity: Activity) : TrainTicketContract.Router
