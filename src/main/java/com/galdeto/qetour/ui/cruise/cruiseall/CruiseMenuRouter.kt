/*
 * Holds the Activity for CruiseMenuContract.Router; its body adds no navigation methods.
 */
package com.galdeto.qetour.ui.cruise.cruiseall

import android.app.Activity

class CruiseMenuRouter(val activity: Activity) : CruiseMenuContract.Router
