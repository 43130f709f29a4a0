package com.galdeto.qetour.ui.tour.outbound

import android.app.Activity

/**
 * Holds the Activity for OutboundTourContract.Router; its body adds no navigation methods.
 */
class OutboundTourRouter(val activity: Activity) : OutboundTourContract.Router
