package com.galdeto.qetour.ui.tour.outbound.detail.subdetail

import android.app.Activity

/**
 * Holds the Activity for SubDetailOutboundContract.Router; its body adds no navigation methods.
 */
class SubDetailOutboundRouter(val activity: Activity) : SubDetailOutboundContract.Router
