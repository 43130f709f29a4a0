/*
 * Shows a web page in a WebView, taking its URL and toolbar title from intent extras and adding a
 * back button and a share button. The startActivity helpers fill those extras, and setupView reads
 * them, sets up the WebView and then loads the URL. When the IS_ACTIVITIES extra is true, page
 * JavaScript can call WebAppInterface as "Android", which routes back to shareActivities and
 * navigateToLogIn here. The WebViewClient shows the progress dialog while a page loads, sends the
 * user to login when a URL carries the login marker, keeps http and https links in the WebView and
 * passes any other scheme to other apps.
 */
package com.galdeto.qetour.ui.web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galdeto.qetour.R
import com.galdeto.qetour.customs.MyProgress
import com.galdeto.qetour.ui.login.LoginActivity
import timber.log.Timber

class WebActivity : AppCompatActivity(), WebAppInterface.OnWebViewListener {

    /**
     * Created in setupView, shown on each page start and dismissed on each page finish; it is also
     * dismissed in onDestroy in case a page is still loading when the activity ends.
     */
    private var myProgress: MyProgress? = null
    /**
     * Read from the IS_ACTIVITIES extra and false when that extra is absent; only when it is true
     * does the page get the JavaScript bridge.
     */
    private var isActivities: Boolean = false

    companion object {
        const val TITLE = "title"
        const val KEY_URL = "url"
        const val IS_ACTIVITIES = "is_activities"


        /**
         * Leaves out IS_ACTIVITIES, so the opened page gets no JavaScript bridge.
         */
        fun startActivity(activity: Activity, url: String, title: String) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(TITLE, title)
            activity.startActivity(intent)
        }

        fun startActivity(
            activity: Activity,
            url: String,
            title: String,
            isActivities: Boolean
        ) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(TITLE, title)
            intent.putExtra(IS_ACTIVITIES, isActivities)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupView, because setupView looks up every view by id.
        setContentView(setLayoutView())
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
        myProgress?.dismiss()
    }

    fun setLayoutView(): Int {
        return R.layout.activity_web_view
    }

    fun setupView() {
        myProgress = MyProgress(this)
        // The KEY_URL extra is required: when it is missing, url is null and the url!! passed to
        // setBar throws.
        val url = intent.getStringExtra(KEY_URL)
        val title = intent.getStringExtra(TITLE)
        intent?.let {
            isActivities = it.getBooleanExtra(IS_ACTIVITIES, false)
        }
        setToolbarTitle(title)
        setBar(url!!)

        val webSettings: WebSettings = findViewById<WebView>(R.id.wbView).settings
        findViewById<WebView>(R.id.wbView).settings.javaScriptEnabled = true

        // Page scripts reach the bridge as window.Android, for example Android.navigateToLogIn().
        if (isActivities) {
            findViewById<WebView>(R.id.wbView).addJavascriptInterface(
                WebAppInterface(this),
                "Android"
            )
        }
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true

        // Passing true also clears the disk cache, so each opening fetches the page again.
        findViewById<WebView>(R.id.wbView).clearCache(true)

        // Pre-KitKat WebViews need an explicit path for the web database
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            val databasePath = getDatabasePath("yourDbName")
            webSettings.setDatabasePath(databasePath.path)
        }

        findViewById<WebView>(R.id.wbView).webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                myProgress?.show()
                // This runs on every page start, so a redirect or link to a URL with the marker
                // also leads to login.
                checkLogin(url.toString())
            }

            override fun onPageFinished(view: WebView, url: String) {
                myProgress?.dismiss()
            }

            // Returning false lets the WebView load the URL itself, and returning true means the
            // app has taken it, even when no app was found.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {

                // A null URL throws here, before any scheme check.
                if (url == null) throw NullPointerException()

                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false
                }

                // Otherwise allow the OS to handle it
                if (url.startsWith("tel:")) {
                    try {
                        Log.d("CheckValue", "Loading in dialer")
                        // ACTION_DIAL opens the dialer with the number filled in but places no
                        // call.
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No dialer on this device: the link is left as it is.
                    }
                    return true
                }
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                // With BROWSABLE set and component and selector cleared, the intent can only
                // resolve implicitly, to activities that accept browsable links.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app takes this scheme: the link is left as it is.
                }
                return true
            }
        }

        Timber.e(url)
        // The client is set before this call, so the first page also goes through its callbacks.
        findViewById<WebView>(R.id.wbView).loadUrl(url)
    }

    private fun setToolbarTitle(title: String?) {
        findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTitle).text = title
    }

    private fun checkLogin(url: String) {
        Timber.e(url)
        if (url.contains("?bookingNologin")) {
            navigateToLogIn()
        }
    }

    /**
     * The share button always shares the URL given here, not the page currently shown after any
     * navigation.
     */
    private fun setBar(url: String) {
        findViewById<ImageView>(R.id.imgIconLeft).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgIconLeft).setImageResource(R.drawable.img_icon_back)
        findViewById<ImageView>(R.id.imgIconLeft).contentDescription = ""
        findViewById<ImageView>(R.id.imgIconLeft).setOnClickListener {
            onBackPressed()
            finish()
        }

        findViewById<ImageView>(R.id.imgIconRight).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgIconRight).setImageResource(R.drawable.img_icon_share)
        findViewById<ImageView>(R.id.imgIconRight).contentDescription = ""
        findViewById<ImageView>(R.id.imgIconRight).setOnClickListener {
            shareActivities(url)
        }
    }

    /**
     * Called both by the share button and by page JavaScript through WebAppInterface; calls from
     * JavaScript arrive on a WebView thread rather than the main thread.
     */
    override fun shareActivities(url: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(shareIntent, "Share"))
    }

    /**
     * NEW_TASK with CLEAR_TASK clears the whole task, so this activity is removed without being
     * finished here and LoginActivity becomes the only one left.
     */
    override fun navigateToLogIn() {
        startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
