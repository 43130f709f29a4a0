/*
 * Holds the Activity for PackageTicketContract.Router; its body adds no navigation methods.
 */
package com.galdeto.qetour.ui.ticket.packageticket

import android.app.Activity

class PackageTicketRouter(val activity: Activity) : PackageTicketContract.Router
