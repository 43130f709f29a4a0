/*
 * Covers the remaining screens under Robolectric: articles and the promotion menu with their
 * detail pages, WebActivity's link handling, sharing and login bridge, push handling in
 * MyFirebaseMessagingService, the saved language, and the inbound and program detail screens,
 * whose lists are checked without waiting on the API. start builds any AppCompatActivity from an
 * intent, and web builds WebActivity with a URL and a title. withApiAnswering runs a local HTTP
 * server for one block and points the qetour.api.url property at it, then sets the property back
 * to StubApi.url. That lets a test give replies that the regular test API does not.
 */
package com.galdeto.qetour

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.customs.SharedPrefs
import com.galdeto.qetour.customs.widget.DividerItemCenterDecorator
import com.galdeto.qetour.dialog.season.SelectSeasonDialog
import com.galdeto.qetour.firebase.MyFirebaseMessagingService
import com.galdeto.qetour.ui.article.ArticleActivity
import com.galdeto.qetour.ui.login.LoginActivity
import com.galdeto.qetour.ui.promotion.MenuPromotionActivity
import com.galdeto.qetour.ui.promotion.detail.DetailMenuPromotionActivity
import com.galdeto.qetour.ui.tour.detail.DescriptionTourActivity
import com.galdeto.qetour.ui.tour.detail.DetailProgramTourActivity
import com.galdeto.qetour.ui.tour.inbound.detail.InboundDetailActivity
import com.galdeto.qetour.ui.tour.model.CityDataModel
import com.galdeto.qetour.ui.web.WebActivity
import com.galdeto.qetour.ui.web.WebAppInterface
import com.galdeto.qetour.utils.Constants
import com.galdeto.qetour.utils.LanguageUtil
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.galdeto.qetour.utils.SharedPrefUtils
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Locale

/** Articles, promotion menu, the web page, push messages, language and the sample screens. */
@RunWith(RobolectricTestRunner::class)
class RestTest {
    /**
     * A getter, so each use fetches the current test's application instead of keeping one from an
     * earlier test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubApi.url
    }

    /**
     * The default is an explicit intent for the given type. setup() runs the activity through
     * create, start and resume before it is returned.
     */
    private fun <T : AppCompatActivity> start(type: Class<T>, intent: Intent = Intent(app, type)) =
        Robolectric.buildActivity(type, intent).setup().get()

    @Test
    fun articlesAreListedWithDividerAndOpenTheirPage() {
        val screen = start(ArticleActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("articles") { list.adapter!!.itemCount > 0 }
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("10 ที่เที่ยวโตเกียวช่วงซากุระ", list.row(0).text(R.id.tv_article_title))
        assertTrue(list.getItemDecorationAt(0) is DividerItemCenterDecorator)
        // The divider decoration leaves a gap, so row 1 starts below the bottom of row 0.
        assertTrue(list.row(1).top - list.row(0).bottom > 0)
        list.row(1).performClick()
        // Clicking the second article opens its detail page with article id 2 in the URL.
        assertWebPage(shadowOf(screen).nextStartedActivity, "http://tour-site.example/articles/articles_detail/2", "บทความ")
    }

    @Test
    fun promotionMenuListsPromotionsAndShowsOneInItsWebView() {
        val screen = start(MenuPromotionActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("promotions") { list.adapter!!.itemCount > 0 }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Early Bird ญี่ปุ่น 2027", list.row(0).text(R.id.tvTitlePromotion))
        val width = app.resources.displayMetrics.widthPixels
        // Each promotion image's height is set to the display width in pixels.
        assertEquals(width, list.row(0).findViewById<View>(R.id.imgPromotion).layoutParams.height)
        list.row(0).findViewById<View>(R.id.llPromotion).performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(DetailMenuPromotionActivity::class.java.name, intent.component!!.className)
        val detail = start(DetailMenuPromotionActivity::class.java, intent)
        // The detail screen loads HTML through loadDataWithBaseURL, not a URL, and the promotion
        // title appears in it as an h3 heading.
        val shown = shadowOf(detail.findViewById<WebView>(R.id.wbView)).lastLoadDataWithBaseURL
        assertTrue(shown.data.contains("<h3>Early Bird ญี่ปุ่น 2027</h3>"))
    }

    /** Runs [block] with the app's API setting pointed at a server that answers every request with [json]. */
    private fun <T> withApiAnswering(json: String, block: () -> T): T {
        // Port 0 lets the system choose a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path gets the same body with status 200 and a Content-Length equal to the body's
        // byte count.
        server.createContext("/") { ex ->
            val body = json.toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        // The server's base URL goes into the qetour.api.url system property, which the finally
        // block sets back to StubApi.url.
        System.setProperty("qetour.api.url", "http://localhost:${server.address.port}/")
        try {
            return block()
        } finally {
            // stop(0) shuts the server down without waiting, and the property is restored even if
            // the block throws.
            server.stop(0)
            System.setProperty("qetour.api.url", StubApi.url)
        }
    }

    /** Starts [type], waits for its progress to end and asserts its list stayed empty. */
    private fun endsProgressEmpty(type: Class<out AppCompatActivity>) {
        val screen = start(type)
        // The latest dialog is taken to be the screen's progress dialog. It must close even though
        // no list arrived.
        waitFor("progress hidden") { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun articlesAndPromotionMenuEndTheirProgressWithoutAListOrServer() {
        // The three cases are a reply with no data field, a reply with an empty data array, and no
        // server at all. Each must end with an empty list.
        withApiAnswering("""{"code": 200, "message": true}""") { endsProgressEmpty(ArticleActivity::class.java) }
        withApiAnswering("""{"code": 200, "message": true, "data": []}""") { endsProgressEmpty(MenuPromotionActivity::class.java) }
        withApiDown { endsProgressEmpty(MenuPromotionActivity::class.java) }
    }

    private fun web(url: String = "https://site.example/tour/101") =
        start(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra(WebActivity.KEY_URL, url).putExtra(WebActivity.TITLE, "ทัวร์ ญี่ปุ่น"))

    @Test
    fun webPageShowsTitleAndUrlSharesAndGoesBack() {
        val page = web()
        val view = page.findViewById<WebView>(R.id.wbView)
        assertEquals("ทัวร์ ญี่ปุ่น", page.findViewById<View>(R.id.rootToolbar).text(R.id.tvTitle))
        assertEquals("https://site.example/tour/101", shadowOf(view).lastLoadedUrl)

        // imgIconRight shares the current URL through a chooser that wraps an ACTION_SEND with the
        // URL as text.
        page.findViewById<View>(R.id.imgIconRight).performClick()
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://site.example/tour/101", share.getStringExtra(Intent.EXTRA_TEXT))

        // The left icon finishes the page.
        page.findViewById<View>(R.id.imgIconLeft).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun webPageSendsTelToDialerOtherSchemesOutAndKeepsHttp() {
        val page = web()
        val view = page.findViewById<WebView>(R.id.wbView)
        val client = shadowOf(view).webViewClient

        // Returning false lets the WebView load https links itself, and no activity starts.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://site.example/next"))
        assertNull(shadowOf(page).nextStartedActivity)

        // The client takes tel: links and starts one ACTION_DIAL intent with the same Uri.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:021234567"))
        val dial = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:021234567"), dial.data)
        assertNull(shadowOf(page).nextStartedActivity)

        // Other schemes are sent out as ACTION_VIEW with their Uri.
        assertTrue(client.shouldOverrideUrlLoading(view, "line://ti/p/qetour"))
        val out = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertEquals(Uri.parse("line://ti/p/qetour"), out.data)

        // With no app to take them, both links are left as they are and the page stays.
        shadowOf(page.application).checkActivities(true)
        // With unresolvable activities set to fail, both calls still return true, neither throws
        // out of the client, and the page stays open.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:021234567"))
        assertTrue(client.shouldOverrideUrlLoading(view, "line://ti/p/qetour"))
        assertFalse(page.isFinishing)
    }

    @Test
    fun webPageWithBookingNologinOpensLogin() {
        val page = web()
        val view = page.findViewById<WebView>(R.id.wbView)
        val client = shadowOf(view).webViewClient
        // A plain page start opens nothing. A URL with bookingNologin opens LoginActivity as a
        // new, cleared task.
        client.onPageStarted(view, "https://site.example/tour/101", null)
        assertNull(shadowOf(page).nextStartedActivity)
        client.onPageStarted(view, "https://site.example/booking?bookingNologin", null)
        val login = shadowOf(page).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
    }

    @Test
    fun webPageOpenedAsActivitiesBridgesShareAndLoginToThePage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The last argument, true, opens the page in its activities mode, and that page gets a
        // JavaScript interface named Android. A page built through web() has no such interface.
        WebActivity.startActivity(host, "https://site.example/activities", "กิจกรรม", true)
        val page = start(WebActivity::class.java, shadowOf(host).nextStartedActivity)
        val bridge = shadowOf(page.findViewById<WebView>(R.id.wbView)).getJavascriptInterface("Android") as WebAppInterface
        assertNull(shadowOf(web().findViewById<WebView>(R.id.wbView)).getJavascriptInterface("Android"))

        // Sharing through the bridge wraps the given URL in a chooser, just as the toolbar share
        // does.
        bridge.shareActivities("https://site.example/activities/42")
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://site.example/activities/42", share.getStringExtra(Intent.EXTRA_TEXT))

        // navigateToLogIn starts LoginActivity with the same new-task and clear-task flags as the
        // bookingNologin link.
        bridge.navigateToLogIn()
        val login = shadowOf(page).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
    }

    /**
     * A null body gives a message with data only and no notification part.
     */
    private fun message(data: Map<String, String>, body: String?) =
        RemoteMessage(data, body?.let { RemoteMessage.Notification(it) })

    @Test
    fun pushWithNotificationShowsItOnTheDefaultChannelDataOnlyShowsNone() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // A message with data only posts no notification.
        service.onMessageReceived(message(mapOf("tour" to "101"), null))
        assertEquals(0, shadowOf(manager).allNotifications.size)

        // A notification body is posted on qetour_default_channel, and that channel now exists.
        service.onMessageReceived(message(emptyMap(), "โปรใหม่มาแล้ว"))
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("qetour_default_channel", shown.channelId)
        assertEquals("โปรใหม่มาแล้ว", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertTrue(manager.getNotificationChannel("qetour_default_channel") != null)

        // A notification part with a null body still posts a notification, which brings the count
        // to 2.
        service.onMessageReceived(RemoteMessage(emptyMap(), RemoteMessage.Notification(null)))
        assertEquals(2, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun screensUseTheSavedLanguageThaiByDefault() {
        // Each call builds a fresh screen, so it reads the language saved at that moment.
        fun language() = start(DescriptionTourActivity::class.java).resources.configuration.locales[0].language
        assertEquals("th", language())
        // With nothing saved, the screen uses th. After English is saved through SharedPrefs, the
        // next screen's first locale is en.
        SharedPrefs(app).setLanguage(Constants.LanguageEN)
        assertEquals("en", language())
    }

    @Test
    fun changeLanguageTypeSwitchesTheStringsOfTheResources() {
        // changeLanguageType changes the application's resources in place: the platform's cancel
        // string follows the locale, and getLanguageType reports the last locale set.
        LanguageUtil.changeLanguageType(app, Locale("en"))
        assertEquals("Cancel", app.getString(android.R.string.cancel))
        LanguageUtil.changeLanguageType(app, Locale("th"))
        assertEquals("ยกเลิก", app.getString(android.R.string.cancel))
        assertEquals("th", LanguageUtil.getLanguageType(app).language)
    }

    @Test
    fun inboundDetailListsSampleToursPicksSeasonAndOpensTourPage() {
        // A token is stored so that tour links on this screen end in it.
        SharedPrefUtils.getInstance(app).put(SharedPrefUtils.KEY_TOKEN_QE, "token-somchai-1")
        // The city's third value, 661, becomes the tour id in the link opened below.
        val city = CityDataModel("Chiang Mai", "เชียงใหม่", "661")
        val screen = start(InboundDetailActivity::class.java, Intent(app, InboundDetailActivity::class.java).putExtra("city", city))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewDetailDomestic)
        // Eight rows show at once, without any wait, and the first price reads 32,000.
        assertEquals(8, list.adapter!!.itemCount)
        assertEquals("32,000", list.row(0).text(R.id.tvTotalPriceDetailDomestic))

        var earlierScreenPicked = false
        // This listener acts as an earlier screen that registered through the Builder. Picking a
        // season on this screen must not reach it.
        SelectSeasonDialog.Builder.setOnSelectSeasonListener(object : SelectSeasonDialog.OnSelectSeasonListener {
            override fun onSelectSeason(monthOfYear: String, year: String) { earlierScreenPicked = true }
        }).build()
        screen.findViewById<View>(R.id.tvSeason).performClick()
        idle()
        // The dialog is found under tag_select_season_dialog, and tvOk confirms the choice it
        // shows.
        val season = screen.supportFragmentManager.findFragmentByTag("tag_select_season_dialog") as SelectSeasonDialog
        season.requireView().findViewById<View>(R.id.tvOk).performClick()
        assertFalse(earlierScreenPicked)

        list.row(1).findViewById<View>(R.id.llTourDetailDomestic).performClick()
        // The link is URL_DETAIL_PROGRAM_TOUR, then the city's 661, then a slash and the stored
        // token.
        assertWebPage(shadowOf(screen).nextStartedActivity, Constants.URL_DETAIL_PROGRAM_TOUR + "661/token-somchai-1", "ทัวร์ เชียงใหม่")
    }

    @Test
    fun detailProgramTourShowsSampleDaysAndDescriptionOpensDirectly() {
        val program = start(DetailProgramTourActivity::class.java)
        val list = program.findViewById<RecyclerView>(R.id.recyclerViewDetailProgramTourTour)
        // The program shows ten days, and each day label keeps a trailing space.
        assertEquals(10, list.adapter!!.itemCount)
        assertEquals("วันที่ 1 ", list.row(0).text(R.id.tvDayProgram))
        assertEquals("กรุงเทพ", list.row(0).text(R.id.tvLocationProgram))
        assertEquals("รายละเอียดโปรแกรม", program.findViewById<View>(R.id.rootToolbar).text(R.id.tvTitle))

        // DescriptionTourActivity opens without extras and still shows its title view.
        val description = start(DescriptionTourActivity::class.java)
        val title = description.findViewById<View>(R.id.tvTitle)
        assertEquals(View.VISIBLE, title.visibility)
        assertEquals("รายละเอียดและเงื่อนไข", description.findViewById<View>(R.id.rootToolbar).text(R.id.tvTitle))
    }
}
