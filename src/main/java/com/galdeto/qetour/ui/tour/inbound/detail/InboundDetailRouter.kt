package com.galdeto.qetour.ui.tour.inbound.detail

import android.app.Activity

/**
 * Holds the Activity for InboundDetailContract.Router; its body adds no navigation methods.
 */
class InboundDetailRouter(val activity: Activity) : InboundDetailContract.Router
