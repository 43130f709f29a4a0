/*
 * Holds the Activity for PromotionAllContract.Router; its body adds no navigation methods.
 */
package com.galdeto.qetour.ui.home.PromotionAll

import android.app.Activity

class PromotionAllRouter(val activity: Activity) : PromotionAllContract.Router
