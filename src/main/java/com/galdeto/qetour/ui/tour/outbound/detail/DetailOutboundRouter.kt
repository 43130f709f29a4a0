package com.galdeto.qetour.ui.tour.outbound.detail

import android.app.Activity

/**
 * Holds the Activity for DetailOutboundContract.Router; its body adds no navigation methods.
 */
class DetailOutboundRouter(val activity: Activity) : DetailOutboundContract.Router
