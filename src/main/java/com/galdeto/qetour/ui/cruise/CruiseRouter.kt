/*
 * Holds the Activity for CruiseContract.Router; its body adds no navigation methods.
 */
package com.galdeto.qetour.ui.cruise

import android.app.Activity

class CruiseRouter(val activity: Activity) : CruiseContract.Router
