/*
 * Holds the Activity for ProgramTourAllContract.Router; its body adds no navigation methods.
 */
package com.galdeto.qetour.ui.home.ProgramTourAll

import android.app.Activity

class ProgramTourAllRouter(val activity: Activity) : ProgramTourAllContract.Router
