/*
 * Drives the cruise tab and its cruise screens under Robolectric. It checks that brand, season and
 * country filters narrow the list, that search, reload and the brand grid work, and that failing
 * or late answers leave nothing half done. Most tests start from openCruise, which builds
 * MainActivity, switches to the ship tab and returns its CruiseFragment; the others build
 * CruiseMenuActivity directly. Lists fill after their answers come back, so each step waits with
 * waitFor before it asserts, and rows are compared by cruise code through codes. Each test first
 * replaces the EventBus default instance so that screens from earlier tests cannot react to its
 * events.
 */
package com.galdeto.qetour

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.TourCruiseUi.all
import com.galdeto.qetour.TourCruiseUi.find
import com.galdeto.qetour.TourCruiseUi.pickSeason
import com.galdeto.qetour.TourCruiseUi.rows
import com.galdeto.qetour.TourCruiseUi.start
import com.galdeto.qetour.TourCruiseUi.texts
import com.galdeto.qetour.dialog.dialogselectcountry.DialogSelectCountry
import com.galdeto.qetour.ui.cruise.CruiseFragment
import com.galdeto.qetour.ui.cruise.cruiseall.CruiseMenuActivity
import com.galdeto.qetour.ui.cruise.cruiselist.CruiseListActivity
import com.galdeto.qetour.ui.main.MainActivity
import com.galdeto.qetour.ui.search.yacht.PageSearchYachtActivity
import com.galdeto.qetour.ui.web.WebActivity
import com.galdeto.qetour.utils.Constants
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.greenrobot.eventbus.EventBus
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Runs on the Robolectric runner, so MainActivity, the cruise screens and their dialogs are built
 * on the JVM without a device.
 */
@RunWith(RobolectricTestRunner::class)
class CruiseTest {

    @Before
    fun setUp() {
        // The value is read and thrown away; only the read matters, and RestTest's
        // withApiAnswering puts the API setting back to this same value. The defaultInstance field
        // is then nulled through reflection, so the next EventBus.getDefault() call builds a new
        // bus with no subscribers.
        StubApi.url
        // Screens of earlier tests are never stopped and stay subscribed: each test gets a fresh default bus.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun brandMenuFiltersTheCruisesHighlightsTheBrandAndCruiseOpensItsPage() {
        val cruise = openCruise()
        val brands = cruise.requireView().findViewById<RecyclerView>(R.id.recyclerViewItemMenu)
        val list = cruise.requireView().findViewById<RecyclerView>(R.id.recyclerViewYacht)
        // The test API gives four brands and four cruises. Waiting for both counts keeps the row
        // lookups below from running against an empty adapter.
        waitFor("brands and cruises") { brands.adapter!!.itemCount == 4 && list.adapter!!.itemCount == 4 }
        assertEquals(listOf("CR-901", "CR-902", "CR-903", "CR-904"), codes(list))

        // Row 1 is the second brand. Its filter should leave only CR-903.
        rows(brands)[1].findViewById<View>(R.id.cvMenuItem).performClick()
        waitFor("Royal Pearl cruises") { codes(list) == listOf("CR-903") }
        // The highlight is read from each brand row's ColorDrawable background. Only the clicked
        // row, index 1, should carry colorPrimary, which gives [false, true, false, false].
        val primary = ContextCompat.getColor(cruise.requireContext(), R.color.colorPrimary)
        assertEquals(listOf(false, true, false, false),
            rows(brands).map { (it.findViewById<View>(R.id.llIdYachtItem).background as ColorDrawable).color == primary })

        // The only row left is CR-903, so its page URL is URL_CRUISE_DETAIL followed by 903.
        rows(list)[0].findViewById<View>(R.id.llTour).performClick()
        assertEquals(Constants.URL_CRUISE_DETAIL + "903", start<WebActivity>(cruise.requireActivity()).intent.getStringExtra(WebActivity.KEY_URL))
    }

    @Test
    fun seasonAndCountryReloadTheCruisesWithTheirTextAndEmptyAnswerShowsEmptyText() {
        val cruise = openCruise()
        val view = cruise.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerViewYacht)
        waitFor("cruises") { list.adapter!!.itemCount == 4 }

        view.findViewById<View>(R.id.tv_dropdown_date).performClick()
        // The season picker is a dialog added through the fragment manager. idle lets that
        // transaction commit before pickSeason looks for it.
        idle()
        pickSeason(cruise.childFragmentManager, 2027, 3)
        // In the test data, only CR-901 and CR-903 sail in month 3 of 2027.
        waitFor("March cruises") { codes(list) == listOf("CR-901", "CR-903") }
        // The date dropdown's label should end with the picked year.
        assertEquals(true, view.findViewById<TextView>(R.id.tv_dropdown_date).text.endsWith("2027"))

        view.findViewById<View>(R.id.tv_dropdown_country).performClick()
        // The country filter is applied on top of the season already picked, which leaves only
        // CR-901.
        pickCountry(cruise.childFragmentManager, "สิงคโปร์")
        waitFor("March cruises from Singapore") { codes(list) == listOf("CR-901") }
        assertEquals("สิงคโปร์", view.findViewById<TextView>(R.id.tv_dropdown_country).text.toString())
        // While results are shown, the empty text stays hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.tvEmptyCruiseTour).visibility)

        val brands = view.findViewById<RecyclerView>(R.id.recyclerViewItemMenu)
        // The fourth brand has no cruise in this season and country, so the list empties and
        // tvEmptyCruiseTour becomes visible.
        rows(brands)[3].findViewById<View>(R.id.cvMenuItem).performClick()
        waitFor("empty text") { view.findViewById<View>(R.id.tvEmptyCruiseTour).visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun seasonPickAndSearchEndTheirProgressWhenTheServerFails() {
        // Inside withApiDown, the same season flow must still close its progress dialog and show
        // the empty text rather than wait forever.
        withApiDown {
            val cruise = openCruise()
            val view = cruise.requireView()
            view.findViewById<View>(R.id.tv_dropdown_date).performClick()
            idle()
            pickSeason(cruise.childFragmentManager, 2027, 3)
            // The latest dialog is taken to be the progress dialog that the season reload showed.
            waitFor("progress hidden") { !ShadowDialog.getLatestDialog().isShowing }
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tvEmptyCruiseTour).visibility)

            // The yacht search page is built directly with a keyword extra. Its inline progress
            // view must go GONE when the request fails too.
            val search = Robolectric.buildActivity(PageSearchYachtActivity::class.java, Intent().putExtra("keyword", "bintan")).setup().get()
            waitFor("search failure") { search.findViewById<View>(R.id.recycle_view_progress).visibility == View.GONE }
        }
    }

    @Test
    fun reselectedCruiseTabDropsTheAnswersOfTheScreenItLeft() = heldRequests { held ->
        val errors = mutableListOf<Throwable>().also { e -> RxJavaPlugins.setErrorHandler { e += it } }
        val main = openCruise().requireActivity()
        // Selecting the ship item again while it is showing restarts the tab. The first
        // CruiseFragment is left behind with its requests still held.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_ship
        idle()
        // Held requests are run in order until the list is empty. Any request queued while one
        // runs is also run by this loop.
        while (held.isNotEmpty()) held.removeAt(0).run()
        idle()
        assertEquals(emptyList<Throwable>(), errors)
        // find returns the CruiseFragment that is current now, and its list still receives all
        // four cruises.
        assertEquals(4, find<CruiseFragment>(main.supportFragmentManager).requireView().findViewById<RecyclerView>(R.id.recyclerViewYacht).adapter!!.itemCount)
    }

    @Test
    fun searchFieldOpensCruiseResultsAndSeeMoreOpensBrandMenu() {
        val cruise = openCruise()
        val main = cruise.requireActivity()
        val field = cruise.requireView().findViewById<EditText>(R.id.textSearchYacht)
        // A blank keyword is ignored, so no activity starts.
        field.setText(" ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertNull(shadowOf(main).nextStartedActivity)

        field.setText("bintan")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val search = start<PageSearchYachtActivity>(main)
        val results = search.findViewById<RecyclerView>(R.id.recycle_view)
        waitFor("search results") { results.adapter!!.itemCount > 0 }
        // The keyword matches one cruise in the test data, CR-902, whose row opens the page ending
        // in 902.
        assertEquals(listOf("CR-902"), codes(results))
        rows(results)[0].findViewById<View>(R.id.llTour).performClick()
        assertEquals(Constants.URL_CRUISE_DETAIL + "902", start<WebActivity>(search).intent.getStringExtra(WebActivity.KEY_URL))

        // See more on the cruise tab opens the full brand menu, CruiseMenuActivity.
        cruise.requireView().findViewById<View>(R.id.tvSeeMoreYacht).performClick()
        start<CruiseMenuActivity>(main)
    }

    @Test
    fun brandGridReloadsAndBrandOpensItsCompanyCruises() {
        // The brand grid is built on its own, outside MainActivity, and must end its progress with
        // no empty view showing.
        val menu = Robolectric.buildActivity(CruiseMenuActivity::class.java).setup().get()
        val grid = menu.findViewById<RecyclerView>(R.id.recyclerViewMenuAllYacht)
        waitFor("brands") { grid.adapter!!.itemCount == 4 }
        assertEquals(View.GONE, menu.findViewById<View>(R.id.myProgressBar).visibility)
        assertEquals(View.GONE, menu.findViewById<View>(R.id.view_recycle_empty).visibility)

        // imgIconRight reloads the grid. The grid is emptied and the progress bar shown at once,
        // before the new answer arrives.
        menu.findViewById<View>(R.id.imgIconRight).performClick()
        assertEquals(0, grid.adapter!!.itemCount)
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.myProgressBar).visibility)
        waitFor("brands again") { grid.adapter!!.itemCount == 4 }
        assertEquals(View.GONE, menu.findViewById<View>(R.id.myProgressBar).visibility)

        // Brand row 1 opens its company list. The list's title comes from that brand, and the list
        // shows only CR-903.
        rows(grid)[1].findViewById<View>(R.id.cvMenuItem).performClick()
        val company = start<CruiseListActivity>(menu)
        assertEquals("Royal Pearl Cruises", company.findViewById<TextView>(R.id.tvTitle).text.toString())
        val list = company.findViewById<RecyclerView>(R.id.recyclerViewYachtList)
        waitFor("company cruises") { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("CR-903"), codes(list))
    }

    @Test
    fun brandGridReloadDropsTheAnswerOfTheRequestItReplaces() = heldRequests { held ->
        val menu = Robolectric.buildActivity(CruiseMenuActivity::class.java).setup().get()
        menu.findViewById<View>(R.id.imgIconRight).performClick()
        // The first answer is released after the reload has replaced it. It must neither fill the
        // grid nor hide the progress bar; only the second answer, run next, brings the four
        // brands.
        held.removeAt(0).run()
        idle()
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.myProgressBar).visibility)
        held.removeAt(0).run()
        waitFor("brands") { menu.findViewById<RecyclerView>(R.id.recyclerViewMenuAllYacht).adapter!!.itemCount == 4 }
    }

    @Test
    fun brandGridShowsEmptyViewWhenTheServerFails() {
        withApiDown {
            val menu = Robolectric.buildActivity(CruiseMenuActivity::class.java).setup().get()
            // When the request fails, the progress bar goes away and view_recycle_empty takes its
            // place.
            waitFor("failure") { menu.findViewById<View>(R.id.myProgressBar).visibility == View.GONE }
            assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.view_recycle_empty).visibility)
        }
    }

    @Test
    fun companyCruisesFollowSeasonCountryAndReload() {
        val menu = Robolectric.buildActivity(CruiseMenuActivity::class.java).setup().get()
        val grid = menu.findViewById<RecyclerView>(R.id.recyclerViewMenuAllYacht)
        waitFor("brands") { grid.adapter!!.itemCount == 4 }
        // Brand row 0 owns CR-901 and CR-902.
        rows(grid)[0].findViewById<View>(R.id.cvMenuItem).performClick()
        val company = start<CruiseListActivity>(menu)
        val list = company.findViewById<RecyclerView>(R.id.recyclerViewYachtList)
        waitFor("Ocean Star cruises") { codes(list) == listOf("CR-901", "CR-902") }

        company.findViewById<View>(R.id.tv_dropdown_date).performClick()
        idle()
        // Month 5 of 2027 leaves only CR-902 for this brand.
        pickSeason(company.supportFragmentManager, 2027, 5)
        waitFor("May cruises") { codes(list) == listOf("CR-902") }

        // Reload keeps the picked season. The list is cleared, then comes back as CR-902 alone.
        company.findViewById<View>(R.id.imgIconRight).performClick()
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, company.findViewById<View>(R.id.myProgressBar).visibility)
        waitFor("reloaded") { codes(list) == listOf("CR-902") }
        rows(list)[0].findViewById<View>(R.id.llTour).performClick()
        assertEquals(Constants.URL_CRUISE_DETAIL + "902", start<WebActivity>(company).intent.getStringExtra(WebActivity.KEY_URL))

        company.findViewById<View>(R.id.tv_dropdown_country).performClick()
        // No cruise of this brand and season matches the new country. The empty view shows, and
        // the progress dialog must be closed.
        pickCountry(company.supportFragmentManager, "ญี่ปุ่น")
        waitFor("empty view") { company.findViewById<View>(R.id.view_recycle_empty).visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * openCruise builds MainActivity, switches to the cruise tab and idles. It then clears the
     * started-activity queue, so later checks see only the activities the test itself starts.
     */
    private fun openCruise(): CruiseFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_ship
        idle()
        shadowOf(main).clearNextStartedActivities()
        return find(main.supportFragmentManager)
    }

    private fun pickCountry(fm: FragmentManager, name: String) {
        // The helper waits until a DialogSelectCountry is added, then clicks the row whose
        // tv_dialog_title equals name. If the name is missing, indexOf gives -1 and the row lookup
        // fails.
        waitFor("country dialog") { all(fm).any { it is DialogSelectCountry } }
        val countries = find<DialogSelectCountry>(fm).requireView().findViewById<RecyclerView>(R.id.recycle_view)
        rows(countries)[texts(countries, R.id.tv_dialog_title).indexOf(name)].findViewById<View>(R.id.ln_dialog_rootView).performClick()
    }

    /**
     * Code labels read as a prefix, then ": ", then the code; substringAfter keeps the part after
     * the first ": ", for example CR-901. A label without ": " is returned whole.
     */
    private fun codes(list: RecyclerView) = texts(list, R.id.tvCodeTour).map { it.substringAfter(": ") }
}
