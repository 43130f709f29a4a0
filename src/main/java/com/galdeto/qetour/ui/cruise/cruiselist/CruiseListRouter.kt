/*
 * Holds the Activity for CruiseListContract.Router; its body adds no navigation methods.
 */
package com.galdeto.qetour.ui.cruise.cruiselist

import android.app.Activity

class CruiseListRouter(val activity: Activity) : CruiseListContract.Router
