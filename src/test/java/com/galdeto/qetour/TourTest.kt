/*
 * Exercises the Tour tab and the screens behind it against the API stub server. It covers the
 * abroad and domestic tab holders, back navigation inside a holder, progress dialogs ending after
 * a failure, the path from country to city to tour and its web page, and the sort, season and
 * keyword filters on a city's tours. Tab checks start from openTour, which builds MainActivity,
 * selects the tour item and finds the TourFragment at any depth. Each deeper screen is built by
 * start from the intent the previous screen recorded, so each step needs the click before it.
 * Lists filled by server answers are polled with waitFor, while rows lays a list out tall enough
 * that every position has a holder.
 */
package com.galdeto.qetour

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.TourCruiseUi.find
import com.galdeto.qetour.TourCruiseUi.pickSeason
import com.galdeto.qetour.TourCruiseUi.rows
import com.galdeto.qetour.TourCruiseUi.start
import com.galdeto.qetour.TourCruiseUi.texts
import com.galdeto.qetour.customs.widget.UltimateRecyclerView
import com.galdeto.qetour.ui.main.MainActivity
import com.galdeto.qetour.ui.tour.TourFragment
import com.galdeto.qetour.ui.tour.TourHoderFragment
import com.galdeto.qetour.ui.tour.inbound.InboundTourFragment
import com.galdeto.qetour.ui.tour.inbound.detail.InboundDetailActivity
import com.galdeto.qetour.ui.tour.outbound.OutboundTourFragment
import com.galdeto.qetour.ui.tour.outbound.detail.DetailOutboundActivity
import com.galdeto.qetour.ui.tour.outbound.detail.subdetail.SubDetailOutboundActivity
import com.galdeto.qetour.ui.web.WebActivity
import com.galdeto.qetour.utils.Constants
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TourTest {

    @Before
    fun setUp() {
        // Reading StubApi.url starts the shared server on first use and points qetour.api.url at
        // it before any activity is built.
        StubApi.url
    }

    @Test
    fun tourTabShowsAbroadFirstAndSwapsHoldersReselectRestarts() {
        val tour = openTour()
        val tabs = tour.requireView().findViewById<TabLayout>(R.id.tabTour)
        assertEquals(listOf(tour.getString(R.string.tab_tour_abroad), tour.getString(R.string.tab_tour_domestic)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTabNameTour).text.toString() })
        // Each holder carries its tab index under "tab" in its arguments; 0 is the abroad tab.
        assertEquals(0, shownHolder(tour).requireArguments().getInt("tab"))
        assertTrue(shownHolder(tour).childFragmentManager.fragments.single() is OutboundTourFragment)

        tabs.getTabAt(1)!!.view.performClick()
        idle()
        val domestic = shownHolder(tour)
        assertEquals(1, domestic.requireArguments().getInt("tab"))
        // The domestic holder is expected in flShowDetailTour, and only one holder may be visible,
        // because shownHolder uses single.
        assertEquals(R.id.flShowDetailTour, domestic.id)
        assertTrue(domestic.childFragmentManager.fragments.single() is InboundTourFragment)

        // Clicking the tab that is already selected is expected to swap in a new holder instance
        // that still carries tab 1.
        tabs.getTabAt(1)!!.view.performClick()
        idle()
        assertNotSame(domestic, shownHolder(tour))
        assertEquals(1, shownHolder(tour).requireArguments().getInt("tab"))
    }

    @Test
    fun holderBackClosesTheChildItOpened() {
        val tour = openTour()
        val holder = shownHolder(tour)
        // Adding a plain Fragment gives the holder's child manager two fragments; navigateBack is
        // then expected to remove only that one and leave the activity running.
        holder.open(Fragment(), true)
        idle()
        assertEquals(2, holder.childFragmentManager.fragments.size)

        holder.navigateBack()
        idle()
        assertTrue(holder.childFragmentManager.fragments.single() is OutboundTourFragment)
        assertFalse(tour.requireActivity().isFinishing)
    }

    @Test
    fun abroadFailureAndDomesticDetailEndTheirProgress() {
        // Only openTour runs while the API setting names a stopped server; the wait afterwards
        // expects the latest dialog to stop showing once the abroad request has failed.
        withApiDown { openTour() }
        waitFor("abroad progress hidden") { !ShadowDialog.getLatestDialog().isShowing }

        // Built without extras; the latest dialog is expected to be hidden as soon as setup
        // returns, with no wait.
        Robolectric.buildActivity(InboundDetailActivity::class.java).setup()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun abroadCountryOpensCitiesThenCityToursThenTourPage() {
        val tour = openTour()
        val grid = find<OutboundTourFragment>(tour.childFragmentManager).requireView().findViewById<RecyclerView>(R.id.recycleViewTabDetail)
        waitFor("countries") { grid.adapter!!.itemCount > 0 }
        assertEquals(listOf("ญี่ปุ่น", "เกาหลีใต้", "ฝรั่งเศส", "สิงคโปร์"), texts(grid, R.id.tvCountyAbroad))

        // Row 0 is the first country; start checks that DetailOutboundActivity was asked for and
        // builds it from the recorded intent.
        rows(grid)[0].findViewById<View>(R.id.llAbroadTour).performClick()
        val detail = start<DetailOutboundActivity>(tour.requireActivity())
        val cities = detail.findViewById<RecyclerView>(R.id.recyclerViewAbroadTourDetail)
        // The cities are read right after setup with no wait, so they are expected to be filled by
        // the time setup returns.
        assertEquals(listOf("โตเกียว", "โอซาก้า", "ฮอกไกโด"), texts(cities, R.id.tvCountyDetailAbroadTh))

        rows(cities)[0].findViewById<View>(R.id.llAbroadTourDetail).performClick()
        val sub = start<SubDetailOutboundActivity>(detail)
        val list = tourList(sub)
        waitFor("tours") { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("QEJP-101", "QEJP-104", "QEJP-110"), codes(list))

        rows(list)[0].findViewById<View>(R.id.llTour).performClick()
        val web = shadowOf(sub).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The expected address appends a path that begins with 101, the number in the first row's
        // code QEJP-101.
        assertEquals(Constants.URL_DETAIL_PROGRAM_TOUR + "101/7/", web.getStringExtra(WebActivity.KEY_URL))
    }

    @Test
    fun seasonSortAndKeywordChangeTheCityToursAndEmptyShowsNotFound() {
        // Built directly with only the country and city extras, skipping the country and city
        // screens.
        val sub = Robolectric.buildActivity(SubDetailOutboundActivity::class.java, Intent()
            .putExtra(SubDetailOutboundActivity.EXTRA_COUNTRY_NAME, "ญี่ปุ่น")
            .putExtra(SubDetailOutboundActivity.EXTRA_CITY_NAME, "โตเกียว")).setup().get()
        val list = tourList(sub)
        waitFor("tours") { list.adapter!!.itemCount == 3 }

        sortBy(sub, 0)
        // Menu item 0 is expected to put the lowest price first, changing the order from 101, 104,
        // 110 to 110, 101, 104.
        waitFor("lowest first") { codes(list) == listOf("QEJP-110", "QEJP-101", "QEJP-104") }
        assertEquals(sub.getString(R.string.price_sort_lowest_price_to_highest_price), sub.findViewById<TextView>(R.id.tvPriceSort).text.toString())

        sub.findViewById<View>(R.id.tvSeason).performClick()
        idle()
        // Months here count from 1; pickSeason subtracts 1 for DatePicker, so 3 selects March.
        pickSeason(sub.supportFragmentManager, 2027, 3)
        waitFor("March tours") { codes(list) == listOf("QEJP-101", "QEJP-104") }
        assertTrue(sub.findViewById<TextView>(R.id.tvSeason).text.endsWith("2027"))

        sortBy(sub, 1)
        // Sorting keeps the season filter: only the two March tours remain, now with the highest
        // price first.
        waitFor("highest first") { codes(list) == listOf("QEJP-104", "QEJP-101") }

        search(sub, "disney")
        waitFor("keyword") { codes(list) == listOf("QEJP-104") }
        val ultimate = sub.findViewById<UltimateRecyclerView>(R.id.recyclerViewAbroadTourSubDetail)
        assertEquals(View.GONE, ultimate.findViewById<View>(R.id.clNotFound).visibility)

        search(sub, "zzz")
        // The progress bar is expected to show at once, before the answer for the new keyword
        // arrives.
        assertEquals(View.VISIBLE, ultimate.findViewById<View>(R.id.progressBar).visibility)
        waitFor("empty") { list.adapter!!.itemCount == 0 }
        // Both views sit inside the UltimateRecyclerView, so they are looked up through it rather
        // than through the activity.
        assertEquals(View.VISIBLE, ultimate.findViewById<View>(R.id.clNotFound).visibility)
        assertEquals(View.GONE, ultimate.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun domesticListsInboundProvincesAndProvinceOpensItsTours() {
        val tour = openTour()
        tour.requireView().findViewById<TabLayout>(R.id.tabTour).getTabAt(1)!!.view.performClick()
        idle()
        val provinces = find<InboundTourFragment>(tour.childFragmentManager).requireView().findViewById<RecyclerView>(R.id.recycleViewTabDetail)
        waitFor("provinces") { provinces.adapter!!.itemCount > 0 }
        assertEquals(listOf("เชียงใหม่", "ภูเก็ต", "กระบี่"), texts(provinces, R.id.tvDomesticTourprovince))

        // Row 1 is the second province; its tours open in the same SubDetailOutboundActivity that
        // the abroad path uses.
        rows(provinces)[1].findViewById<LinearLayout>(R.id.llDomestic).performClick()
        val sub = start<SubDetailOutboundActivity>(tour.requireActivity())
        val list = tourList(sub)
        waitFor("province tours") { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("QETH-109"), codes(list))
    }

    private fun openTour(): TourFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_tour
        // One idle, with no polling, must be enough for the TourFragment to exist; find throws
        // NoSuchElementException if it does not.
        idle()
        return find(main.supportFragmentManager)
    }

    /**
     * Throws unless exactly one TourHoderFragment is visible, so the tests also check that the
     * other holder is hidden.
     */
    private fun shownHolder(tour: TourFragment): TourHoderFragment =
        tour.childFragmentManager.fragments.filterIsInstance<TourHoderFragment>().single { !it.isHidden }

    private fun tourList(sub: SubDetailOutboundActivity) =
        sub.findViewById<UltimateRecyclerView>(R.id.recyclerViewAbroadTourSubDetail).getUltimateRecyclerView()

    private fun sortBy(sub: SubDetailOutboundActivity, item: Int) {
        sub.findViewById<View>(R.id.tvPriceSort).performClick()
        // The sort menu is read from the most recent popup window; its content view's children are
        // the menu items in order.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        (menu.contentView as LinearLayout).getChildAt(item).performClick()
        // Choosing an item is expected to close the popup as well.
        assertTrue(!menu.isShowing)
    }

    private fun search(sub: SubDetailOutboundActivity, keyword: String) {
        val field = sub.findViewById<EditText>(R.id.edtSearch)
        field.setText(keyword)
        // Fires the search action as if the keyboard's search key were pressed; setting the text
        // alone is not expected to start a search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Keeps the text after the first ": ", dropping the row's label prefix; a text without ": " is
     * kept whole.
     */
    private fun codes(list: RecyclerView) = texts(list, R.id.tvCodeTour).map { it.substringAfter(": ") }
}
