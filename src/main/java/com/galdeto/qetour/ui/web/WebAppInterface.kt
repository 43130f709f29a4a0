/*
 * Bridges page JavaScript to the host: each @JavascriptInterface method forwards its call
 * unchanged to the listener, which WebActivity supplies.
 */
package com.galdeto.qetour.ui.web

import android.webkit.JavascriptInterface

class WebAppInterface(private val onWebViewListener: OnWebViewListener) {
    interface OnWebViewListener {
        fun shareActivities(url: String)
        fun navigateToLogIn()
    }

    @JavascriptInterface
    fun shareActivities(url: String) {
        onWebViewListener.shareActivities(url)
    }

    @JavascriptInterface
    fun navigateToLogIn() {
        onWebViewListener.navigateToLogIn()
    }


}
