/*
 * Shows a promotion's HTML description, taken from the intent extra "description", in a web view.
 * A missing extra leaves an empty string. Progress is shown, then hidden just before loading. The
 * WebViewClient shows and hides it again around each page load.
 */
package com.galdeto.qetour.ui.promotion.detail

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractActivity
import kotlinx.android.synthetic.main.activity_web_view.*

class DetailMenuPromotionActivity : AbstractActivity() {
    override fun setLayoutView(): Int {
        return R.layout.activity_web_view
    }

    var description: String = ""
    override fun setupView() {
        showActionBarTitleWithBack()
        title = getString(R.string.promotion)
        showProgress()
        val bundle = intent.extras

        bundle?.let {
            description = it.getString("description", "")
        }
        setupDetailPromotion()
    }

    private fun setupDetailPromotion() {
        hideProgress()
        wbView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showProgress()
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                hideProgress()
                super.onPageFinished(view, url)
            }
        }
        // The base URL is null, so relative links in the description have no base to resolve
        // against.
        wbView.loadDataWithBaseURL(null, description, "text/html; charset=utf-8", "UTF-8", null)
    }
}
