/*
 * Holds the Activity for DetailProgramTourContract.Router; its body adds no navigation methods.
 */
package com.galdeto.qetour.ui.tour.detail

import android.app.Activity

class DetailProgramTourRouter(val activity: Activity) : DetailProgramTourContract.Router
