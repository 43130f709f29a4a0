/*
 * Exercises MainActivity's bottom tabs, the Home feed and its menu, the see-all lists, tour
 * search, the splash start and the remembered-tour flow under Robolectric. main() builds
 * MainActivity and idles it. holder and shownTab find the one visible tab holder in fl_show and
 * the tab fragment inside it, which the tab tests compare by class and by identity.
 * Constants.token and the remembered tour and title are static values that the Home flow reads and
 * writes, so setUp and tearDown reset them around every test. Started activities are read one at a
 * time from nextStartedActivity, and a null result means nothing more was started.
 */
package com.galdeto.qetour

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.slider.library.SliderLayout
import com.galdeto.qetour.ui.article.ArticleActivity
import com.galdeto.qetour.ui.cruise.CruiseFragment
import com.galdeto.qetour.ui.home.HomeFragment
import com.galdeto.qetour.ui.home.ProgramTourAll.ProgramTourAllActivity
import com.galdeto.qetour.ui.home.PromotionAll.PromotionAllActivity
import com.galdeto.qetour.ui.main.MainActivity
import com.galdeto.qetour.ui.more.MoreFragment
import com.galdeto.qetour.ui.promotion.MenuPromotionActivity
import com.galdeto.qetour.ui.search.tour.PageSearchActivity
import com.galdeto.qetour.ui.splash.SplashScreenActivity
import com.galdeto.qetour.ui.ticket.TicketFragment
import com.galdeto.qetour.ui.tour.TourFragment
import com.galdeto.qetour.ui.tour.outbound.detail.DetailOutboundActivity
import com.galdeto.qetour.ui.web.WebActivity
import com.galdeto.qetour.utils.Constants
import com.galdeto.qetour.utils.PermissionUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.ZoneId
import com.galdeto.qetour.utils.SharedPrefUtils
import java.util.concurrent.TimeUnit

/**
 * TOKEN is stored as the app token in the tests that need one, and tour URLs then end in it.
 * SAKURA and WINTER are the titles of the first promotion row and the first program tour row in
 * the test data.
 */
private const val TOKEN = "token-somchai-1"
private const val SAKURA = "ทัวร์ญี่ปุ่น Tokyo Fuji Sakura 5 วัน 3 คืน"
private const val WINTER = "ทัวร์ญี่ปุ่น Tokyo Winter Illumination 5 วัน 3 คืน"

/** Home, Tour and Ticket tabs, bottom navigation, the Home feed, its menu, see-all lists and tour search. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * tourPage is the base of every tour link. The tests extend it with an id path such as 110/7/
     * and, once a token exists, with the token.
     */
    private val tourPage = Constants.URL_DETAIL_PROGRAM_TOUR

    @Before
    fun setUp() {
        StubApi.url
        // These Constants fields outlive a single test. Clearing them keeps one test's token or
        // remembered tour from reaching the next test.
        Constants.token = ""
        Constants.remember_tour = ""
        Constants.remember_title = ""
    }

    @After
    fun tearDown() {
        Constants.remember_tour = ""
        Constants.remember_title = ""
    }

    /**
     * idle() runs the pending main-looper work, so the first tab is in place before the test looks
     * at it.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun nav(main: MainActivity) = main.findViewById<BottomNavigationView>(R.id.navigation)

    /** The one shown tab holder of fl_show. */
    private fun holder(main: MainActivity): Fragment {
        idle()
        // single throws unless exactly one fragment in fl_show is not hidden. Every tab check
        // therefore also confirms that the other tab holders are hidden.
        return main.supportFragmentManager.fragments.single { it.id == R.id.fl_show && !it.isHidden }
    }

    /**
     * The tab's own fragment sits in the holder's child manager under holderFrame. The !! fails
     * the test if there is none.
     */
    private fun shownTab(main: MainActivity) = holder(main).childFragmentManager.findFragmentById(R.id.holderFrame)!!

    private fun list(main: MainActivity, id: Int) = main.findViewById<RecyclerView>(id)

    /**
     * The feed counts as loaded once promotions, program tours and abroad tours each have at least
     * one row.
     */
    private fun waitForFeed(main: MainActivity) = waitFor("home feed") {
        list(main, R.id.recyclerViewPromotion).adapter!!.itemCount > 0 &&
            list(main, R.id.recyclerViewProgramTour).adapter!!.itemCount > 0 &&
            list(main, R.id.recyclerViewAbroadTour).adapter!!.itemCount > 0
    }

    @Test
    fun splashOpensMainWithStoredTokenAfterDelay() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication)
        ZoneId.of("Asia/Bangkok").rules // ThreeTen's zone data was loaded
        // FirebaseMessaging's private topics set is read through reflection, to check that News
        // was subscribed when the app started.
        val topics = FirebaseMessaging::class.java.getDeclaredField("topics").apply { isAccessible = true }
        assertTrue((topics.get(FirebaseMessaging.getInstance()) as Set<*>).contains("News"))

        SharedPrefUtils.getInstance(app).put(SharedPrefUtils.KEY_TOKEN_QE, TOKEN)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Nothing has started after 2400 ms. After 100 ms more, 2500 ms in all, MainActivity has
        // started, so the splash delay ends between those two points.
        ShadowLooper.idleMainLooper(2400, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(splash).nextStartedActivity)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The splash copies the stored token into Constants.token and finishes itself.
        assertEquals(TOKEN, Constants.token)
        assertTrue(splash.isFinishing)

        // MainActivity is built from the splash's own intent and opens on the Home tab.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(shownTab(main) is HomeFragment)
    }

    @Test
    fun bottomNavigationSwitchesTabsAndReselectRestartsTab() {
        val main = main()
        val tabs = listOf(
            R.id.navigation_tour to TourFragment::class.java,
            R.id.navigation_ticket to TicketFragment::class.java,
            R.id.navigation_ship to CruiseFragment::class.java,
            R.id.navigation_more to MoreFragment::class.java,
            R.id.navigation_home to HomeFragment::class.java
        )
        // Each tab is selected in turn and its holder is kept. holders[0] is therefore Tour and
        // holders[4] is Home.
        val holders = tabs.map { (item, tab) ->
            nav(main).selectedItemId = item
            assertEquals(tab, shownTab(main).javaClass)
            holder(main)
        }
        // Home is selected again: it restarts; switching back to Tour finds Tour as it was
        nav(main).selectedItemId = R.id.navigation_home
        assertNotSame(holders[4], holder(main))
        assertTrue(shownTab(main) is HomeFragment)
        nav(main).selectedItemId = R.id.navigation_tour
        assertSame(holders[0], holder(main))
    }

    @Test
    fun homeFeedShowsEachSectionAndHidesItsPlaceholder() {
        val main = main()
        val slider = main.findViewById<SliderLayout>(R.id.imgSlideView)
        val banner = main.findViewById<ImageView>(R.id.imgBannerBottom)
        waitForFeed(main)
        // The pager indicator gets one child per slide, so a count of 3 means all three banner
        // slides have loaded.
        waitFor("slides") { slider.pagerIndicator.childCount == 3 }

        assertEquals(5, list(main, R.id.recyclerViewPromotion).adapter!!.itemCount)
        assertEquals(SAKURA, list(main, R.id.recyclerViewPromotion).row(0).text(R.id.tvPromotionDetail))
        assertEquals(6, list(main, R.id.recyclerViewProgramTour).adapter!!.itemCount)
        assertEquals(WINTER, list(main, R.id.recyclerViewProgramTour).row(0).text(R.id.tvTitleTour))
        assertEquals(4, list(main, R.id.recyclerViewAbroadTour).adapter!!.itemCount)
        assertEquals("ญี่ปุ่น", list(main, R.id.recyclerViewAbroadTour).row(0).text(R.id.tvCountyAbroad))
        // Calling moveNextPosition three times visits every slide once. The set comparison ignores
        // which slide came first.
        val slides = (1..3).map { slider.moveNextPosition(false); slider.currentSlider.url.substringAfterLast("/files/") }
        assertEquals(setOf("banner_1.png", "banner_2.png", "banner_3.png"), slides.toSet())
        // The bottom banner is loaded through Glide, so the test checks the model of Glide's
        // request instead of a drawable.
        waitFor("bottom banner") { glideModel(banner) != null }
        assertTrue(glideModel(banner).toString().endsWith("/files/ad.png"))
        for (id in listOf(R.id.imgDefault, R.id.llPromotionEmpty, R.id.llProgramTourEmpty)) {
            assertEquals(View.GONE, main.findViewById<View>(id).visibility)
        }
    }

    /** What the app asked Glide to load into [view]. */
    private fun glideModel(view: ImageView): Any? {
        // Glide keeps its request as a view tag under glide_custom_view_target_tag. No tag means
        // nothing has been requested yet; otherwise the private model field is read through
        // reflection.
        val request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) ?: return null
        return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
    }

    @Test
    fun tourPageWithoutTokenIsRememberedAndReopenedOnceTokenExists() {
        val main = main()
        waitForFeed(main)
        // Without a token, the tour page opens with the bare link, and that link and its title are
        // stored in Constants for later.
        list(main, R.id.recyclerViewProgramTour).row(0).findViewById<View>(R.id.llTour).performClick()
        assertWebPage(shadowOf(main).nextStartedActivity, tourPage + "110/7/", "ทัวร์ ญี่ปุ่น")
        assertEquals(tourPage + "110/7/", Constants.remember_tour)
        assertEquals("ทัวร์ ญี่ปุ่น", Constants.remember_title)

        // Home restarted without a token: nothing reopens, the tour stays remembered
        nav(main).selectedItemId = R.id.navigation_home
        // Moving the clock on by 1000 ms gives the restarted Home time to reopen anything it would
        // reopen.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(tourPage + "110/7/", Constants.remember_tour)

        // Once a token is stored, the next Home restart reopens the remembered tour with the token
        // appended and clears both fields.
        SharedPrefUtils.getInstance(main).put(SharedPrefUtils.KEY_TOKEN_QE, TOKEN)
        nav(main).selectedItemId = R.id.navigation_home
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        assertWebPage(shadowOf(main).nextStartedActivity, tourPage + "110/7/" + TOKEN, "ทัวร์ ญี่ปุ่น")
        assertEquals("", Constants.remember_tour)
        assertEquals("", Constants.remember_title)

        // with a token the tour's URL ends in it and nothing is remembered
        waitForFeed(main)
        // The first promotion row is tour 101. With a token set, its link ends in the token and
        // nothing is remembered.
        list(main, R.id.recyclerViewPromotion).row(0).findViewById<View>(R.id.llPromotionItem).performClick()
        assertWebPage(shadowOf(main).nextStartedActivity, tourPage + "101/7/" + TOKEN, "ทัวร์ ญี่ปุ่น")
        assertEquals("", Constants.remember_tour)
    }

    @Test
    fun rememberedTourReopensFromTheHomeThatStaysWhenHomeRestartsWithinTheSecond() {
        // The remembered tour and the stored token are both in place before MainActivity is built.
        Constants.remember_tour = tourPage + "110/7/"
        Constants.remember_title = "ทัวร์ ญี่ปุ่น"
        SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).put(SharedPrefUtils.KEY_TOKEN_QE, TOKEN)
        val main = main()
        // Home restarts within the second: the home that left opens nothing, the new one opens the tour once
        nav(main).selectedItemId = R.id.navigation_home
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        assertWebPage(shadowOf(main).nextStartedActivity, tourPage + "110/7/" + TOKEN, "ทัวร์ ญี่ปุ่น")
        // A second nextStartedActivity that is null shows the tour opened once, not once for each
        // Home instance.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("", Constants.remember_tour)
    }

    @Test
    fun countryOpensDetailOutboundWithIt() {
        val main = main()
        waitForFeed(main)
        // Row 1 is the second country. The detail screen built from the started intent lists two
        // cities.
        list(main, R.id.recyclerViewAbroadTour).row(1).findViewById<View>(R.id.llAbroadTour).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DetailOutboundActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(DetailOutboundActivity::class.java, intent).setup().get()
        val cities = detail.findViewById<RecyclerView>(R.id.recyclerViewAbroadTourDetail)
        assertEquals(2, cities.adapter!!.itemCount)
    }

    @Test
    fun menuItemsSwitchToTheirTabs() {
        val main = main()
        // These menu items switch tabs instead of starting activities. The package tour and flight
        // ticket items both lead to TicketFragment, and the program tour item and see more both
        // lead to TourFragment.
        val items = listOf(
            R.id.llItemMenuProgramTour to TourFragment::class.java,
            R.id.llItemMenuPackageTour to TicketFragment::class.java,
            R.id.llItemMenuVisa to CruiseFragment::class.java,
            R.id.llItemMenuFlightTicket to TicketFragment::class.java,
            R.id.tvSeeMoreTour to TourFragment::class.java
        )
        for ((item, tab) in items) {
            main.findViewById<View>(item).performClick()
            assertEquals(tab, shownTab(main).javaClass)
        }
    }

    @Test
    fun menuItemsOpenTheirScreens() {
        val main = main()
        // open clicks an item and returns the intent it started. A null intent fails the test at
        // the component!! check.
        fun open(item: Int): Intent {
            main.findViewById<View>(item).performClick()
            return shadowOf(main).nextStartedActivity
        }
        assertEquals(ArticleActivity::class.java.name, open(R.id.llItemMenuArticle).component!!.className)
        assertEquals(MenuPromotionActivity::class.java.name, open(R.id.llItemMenuPromotion).component!!.className)
        assertWebPage(open(R.id.llItemMenuGroupTour), Constants.URL_GROUP_TOUR, "กรุ๊ปทัวร์")
        assertWebPage(open(R.id.llItemMenuBranch), "https://www.travel-company.example/page/branchApp", "สาขา")
    }

    @Test
    fun seeAllListsComeFromTheApiAndOpenTheTourPage() {
        val main = main()
        // Each entry pairs a see-all link with its activity and expected row count, and with the
        // first row's title and the tour path that row opens: 5 promotions opening 101/7/, and 6
        // program tours opening 110/7/.
        val lists = listOf(
            Triple(R.id.tvMoreAllPromotion, PromotionAllActivity::class.java, 5) to (SAKURA to "101/7/"),
            Triple(R.id.tvMoreAllProgramTour, ProgramTourAllActivity::class.java, 6) to (WINTER to "110/7/")
        )
        for ((screen, first) in lists) {
            main.findViewById<View>(screen.first).performClick()
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(screen.second.name, intent.component!!.className)
            // The see-all screen is built from the intent that main started, so any extras carry
            // over to it.
            val all = Robolectric.buildActivity(screen.second, intent).setup().get()
            val list = all.findViewById<RecyclerView>(R.id.recyclerViewProgramTourAll)
            waitFor("all list") { list.adapter!!.itemCount > 0 }
            assertEquals(screen.third, list.adapter!!.itemCount)
            assertEquals(first.first, list.row(0).text(R.id.tvTitleTour))
            list.row(0).findViewById<View>(R.id.llTour).performClick()
            assertWebPage(shadowOf(all).nextStartedActivity, tourPage + first.second, "ทัวร์ ญี่ปุ่น")
        }
    }

    @Test
    fun seeAllListsEndTheirProgressEmptyWhenTheServerFails() {
        // Each see-all screen is built inside its own withApiDown block. It must close its
        // progress dialog and keep its list at zero rows.
        for (screen in listOf(PromotionAllActivity::class.java, ProgramTourAllActivity::class.java)) {
            withApiDown {
                val all = Robolectric.buildActivity(screen).setup().get()
                waitFor("progress hidden") { !ShadowDialog.getLatestDialog().isShowing }
                assertEquals(0, all.findViewById<RecyclerView>(R.id.recyclerViewProgramTourAll).adapter!!.itemCount)
            }
        }
    }

    @Test
    fun searchFieldsOfHomeTourAndTicketOpenPageSearchAndBlankOnlyHidesKeyboard() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.allPermission)
        val main = main()
        val imm = main.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val fields = listOf(
            R.id.navigation_home to R.id.textSearch,
            R.id.navigation_tour to R.id.edtSearch,
            R.id.navigation_ticket to R.id.textSearchTicket
        )
        for ((tab, field) in fields) {
            nav(main).selectedItemId = tab
            idle()
            val edit = main.findViewById<EditText>(field)
            // The keyboard is shown first, so the test can check that a blank search hides it.
            edit.requestFocus()
            imm.showSoftInput(edit, 0)
            // Whitespace alone counts as blank: no search page opens and the keyboard is hidden.
            edit.setText("  ")
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            assertNull(shadowOf(main).nextStartedActivity)
            assertFalse(shadowOf(imm).isSoftInputVisible)

            // A real keyword starts PageSearchActivity with that keyword as the keyword extra.
            // This holds for all three tabs.
            edit.setText("sakura")
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(PageSearchActivity::class.java.name, intent.component!!.className)
            assertEquals("sakura", intent.getStringExtra("keyword"))
        }
    }

    /**
     * The helper builds PageSearchActivity directly, with the keyword passed as an extra as the
     * search fields do.
     */
    private fun search(keyword: String): PageSearchActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PageSearchActivity::class.java)
        return Robolectric.buildActivity(PageSearchActivity::class.java, intent.putExtra("keyword", keyword)).setup().get()
    }

    @Test
    fun pageSearchListsTourSearchResultsAndOpensTourPage() {
        val page = search("TOKYO")
        val list = page.findViewById<RecyclerView>(R.id.recycle_view)
        // TOKYO matches three tours. The first row opens 101/7/ with no token in the URL, because
        // setUp cleared it.
        waitFor("search results") { list.adapter!!.itemCount > 0 }
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(SAKURA, list.row(0).text(R.id.tvTitleTour))
        assertEquals("ทัวร์ญี่ปุ่น Tokyo Disney Family 5 วัน 3 คืน", list.row(1).text(R.id.tvTitleTour))
        assertEquals(View.GONE, page.findViewById<View>(R.id.recycle_view_progress).visibility)
        list.row(0).findViewById<View>(R.id.llTour).performClick()
        assertWebPage(shadowOf(page).nextStartedActivity, tourPage + "101/7/", "ทัวร์ โตเกียว")
    }

    @Test
    fun pageSearchWithNoResultOrAFailingServerLeavesListEmpty() {
        // withApiDown returns its block's value, so the page for the failing server is built
        // inside the block and checked afterwards. Both pages must hide their progress and show
        // zero rows.
        for (page in listOf(search("zzz"), withApiDown { search("TOKYO") })) {
            val progress = page.findViewById<View>(R.id.recycle_view_progress)
            waitFor("search answer") { progress.visibility == View.GONE }
            assertEquals(0, page.findViewById<RecyclerView>(R.id.recycle_view).adapter!!.itemCount)
        }
    }
}
