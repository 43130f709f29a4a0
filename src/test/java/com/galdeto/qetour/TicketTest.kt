/*
 * Drives the Ticket tab of MainActivity under Robolectric against the API stub server. It checks
 * the permission request, card highlighting and fragment swaps, the package, attraction and rail
 * lists with their spinners, and the PDF and web pages their rows open. Each test builds a fresh
 * MainActivity through ticketTab, which sets the main and tab fields, so ticketTab must run before
 * anything reads them. Server answers arrive later, so checks poll with waitFor, which idles the
 * main looper until a condition holds or ten seconds pass. Tests that point qetour.api.url
 * elsewhere set it back to StubApi.url in a finally block, so later tests reach the shared server.
 */
package com.galdeto.qetour

import android.Manifest
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.stubserver.ApiStubServer
import com.galdeto.qetour.ui.main.MainActivity
import com.galdeto.qetour.ui.openpdf.OpenPdfActivity
import com.galdeto.qetour.ui.ticket.TicketFragment
import com.galdeto.qetour.ui.ticket.packageticket.PackageTicketFragment
import com.galdeto.qetour.ui.ticket.packageticket.adapter.PackageTicketAdapter
import com.galdeto.qetour.ui.ticket.tickets.TicketsFragment
import com.galdeto.qetour.ui.ticket.trainticket.TrainTicketFragment
import com.galdeto.qetour.ui.ticket.trainticket.adapter.TrainTicketAdapter
import com.galdeto.qetour.ui.web.WebActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TicketTest {
    /**
     * Gives each test its own folder, deleted afterwards; noAttractionsShowNotFoundText copies the
     * server data here so it can change attractions.json without touching the shared files.
     */
    @get:Rule val tmp = TemporaryFolder()
    /**
     * Set only by ticketTab; reading it first throws UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity
    /**
     * Assigned inside the first waitFor loop of ticketTab, where its isInitialized check is the
     * loop's stop condition.
     */
    private lateinit var tab: TicketFragment

    /**
     * Reading StubApi.url forces its lazy start, which launches the server and sets qetour.api.url
     * before any activity is built; later tests in the same sandbox reuse that server.
     */
    @Before fun api() { StubApi.url }

    /** Opens the Ticket tab from the bottom navigation, taps [card] if given, returns the fragment in flShowPackageTour. */
    private fun ticketTab(card: Int? = null): Fragment {
        // setup() takes the activity through create, start and resume, so the navigation view
        // exists before an item is selected.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_ticket
        waitFor("ticket tab") {
            // Only fragments one level below the activity's own fragments are searched; if several
            // TicketFragments match, tab ends up holding the last one.
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<TicketFragment>().forEach { tab = it }
            this::tab.isInitialized
        }
        // The card is clicked only after tab is found, and the next wait then covers the fragment
        // swap that the click starts.
        card?.let { main.findViewById<View>(it).performClick() }
        // Waits for a created view, not just a fragment, because callers call requireView on the
        // result and it throws while the view is null.
        waitFor("child fragment") { tab.childFragmentManager.findFragmentById(R.id.flShowPackageTour)?.view != null }
        return tab.childFragmentManager.findFragmentById(R.id.flShowPackageTour)!!
    }

    /**
     * Unlike the RecyclerView.row extension, which idles once and then fails on a null holder,
     * this keeps polling until the holder exists, so it also covers rows whose data comes from a
     * later answer.
     */
    private fun row(list: RecyclerView, i: Int): View {
        waitFor("row $i") { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The texts [view] draws. */
    private fun drawn(view: View) = shadowOf(Canvas().also { view.draw(it) }).let { c -> (0 until c.textHistoryCount).map { c.getDrawnTextEvent(it).text } }

    /**
     * With no card tapped, the package fragment is expected first, with one request, code 9, for
     * the three permissions in this exact order.
     */
    @Test fun ticketTabAsksPermissionsHighlightsCardAndSwapsFragment() {
        assertTrue(ticketTab() is PackageTicketFragment)
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(9, asked.requestCode)
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
            asked.requestedPermissions.toList())
        val rows = listOf(R.id.llItemTicket1, R.id.llItemTicket2, R.id.llItemTicket3)
        // A row counts as selected when its background is a ColorDrawable in colorPrimary; the
        // cast throws if a row has another kind of background.
        val selected = { rows.filter { (main.findViewById<View>(it).background as ColorDrawable).color == ContextCompat.getColor(main, R.color.colorPrimary) } }
        assertEquals(listOf(R.id.llItemTicket1), selected())
        // Each triple is the card to click, the only row that should then be highlighted, and the
        // fragment class expected in flShowPackageTour; the last step returns to packages and
        // checks that the highlight moves back to the first row.
        for ((card, row, shown) in listOf(Triple(R.id.cardViewTicketTicket, R.id.llItemTicket2, TicketsFragment::class.java),
                Triple(R.id.cardViewTrainTicket, R.id.llItemTicket3, TrainTicketFragment::class.java),
                Triple(R.id.cardViewPackageTicket, R.id.llItemTicket1, PackageTicketFragment::class.java))) {
            main.findViewById<View>(card).performClick()
            waitFor("${shown.simpleName}") { shown.isInstance(tab.childFragmentManager.findFragmentById(R.id.flShowPackageTour)) }
            assertEquals(listOf(row), selected())
        }
    }

    /**
     * Permissions are granted on the application shadow before the activity exists, so
     * lastRequestedPermission stays null only if no request is made at all.
     */
    @Test fun ticketTabAsksNothingWhenPermissionsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        ticketTab()
        assertNull(shadowOf(main).lastRequestedPermission)
    }

    @Test fun packageTicketsFollowSpinnerTypeAndOpenPdf() {
        val view = ticketTab().requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerViewPackageTicket)
        val spinner = view.findViewById<Spinner>(R.id.spItems)
        // Returns null until the adapter holds a list; the waits compare against exact lists, so
        // order matters as well as content.
        val shown = { (list.adapter as PackageTicketAdapter).packageTicket?.map { it.detail } }
        assertEquals("ต่างประเทศ", spinner.selectedItem)
        waitFor("outbound packages") { shown() == listOf("ตั๋วแพ็กเกจ ญี่ปุ่น Tokyo Free & Easy", "ตั๋วแพ็กเกจ เกาหลี Seoul Free & Easy") }
        spinner.setSelection(1)
        waitFor("inbound packages") { shown() == listOf("ตั๋วแพ็กเกจ ภูเก็ต พร้อมที่พัก") }
        spinner.setSelection(2)
        waitFor("all packages") { shown()?.size == 3 }
        // Row 2 of the full, three-item list is expected to be the same package that the second
        // spinner type showed alone.
        row(list, 2).findViewById<View>(R.id.imgTicketPackage).performClick()
        val pdf = shadowOf(main).nextStartedActivity
        assertEquals(OpenPdfActivity::class.java.name, pdf.component?.className)
        // The expected address appends the file path to StubApi.url, the base the app was pointed
        // at.
        assertEquals(StubApi.url + "files/package_th.pdf", pdf.getStringExtra(OpenPdfActivity.EXTRA_PDF))
        assertEquals("ตั๋วแพ็กเกจ ภูเก็ต พร้อมที่พัก", pdf.getStringExtra(OpenPdfActivity.EXTRA_TITLE))
    }

    @Test fun attractionsShowFormattedTextsAndOpenWebPage() {
        val view = ticketTab(R.id.cardViewTicketTicket).requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerViceTicketsPackage)
        waitFor("attractions") { list.adapter?.itemCount == 3 }
        val first = row(list, 0)
        // The expected texts pair fixed prefixes with server values, and the price is shown with a
        // thousands separator (1,200).
        assertEquals(listOf("Tokyo Skytree", "ประเทศ Japan", "เมือง Tokyo", "ราคาเริ่มต้น 1,200 บาท"),
            listOf(R.id.tvDetailTicketsPackage, R.id.tvCountyTicketsPackage, R.id.tvCityTicketsPackage, R.id.tvPriceTicketsPackage)
                .map { first.findViewById<TextView>(it).text.toString() })
        assertEquals(View.GONE, view.findViewById<View>(R.id.tvDefaultNotFound).visibility)
        first.performClick()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        // The expected page address is fixed and not derived from StubApi.url; the title is the
        // tour_title string followed directly by the country name.
        assertEquals("http://travel-portal.example/attraction/attraction/501", web.getStringExtra(WebActivity.KEY_URL))
        assertEquals(main.getString(R.string.tour_title) + "ญี่ปุ่น", web.getStringExtra(WebActivity.TITLE))
    }

    @Test fun noAttractionsShowNotFoundText() {
        val data = tmp.newFolder()
        File("stubs/server/data").copyRecursively(data, true)
        // The copied data differs from the shared data only in having an empty attractions array.
        File(data, "attractions.json").writeText("[]")
        val server = ApiStubServer(data)
        // start() returns the server's base address, and it is set before ticketTab builds the
        // activity, so the tab's requests go to this server.
        System.setProperty("qetour.api.url", server.start())
        try {
            val view = ticketTab(R.id.cardViewTicketTicket).requireView()
            waitFor("not-found text") { view.findViewById<View>(R.id.tvDefaultNotFound).visibility == View.VISIBLE }
            assertEquals(0, view.findViewById<RecyclerView>(R.id.recyclerViceTicketsPackage).adapter!!.itemCount)
        } finally {
            System.setProperty("qetour.api.url", StubApi.url)
            server.stop()
        }
    }

    /**
     * heldRequests queues every io-scheduler task instead of running it, so the attraction request
     * is still pending when the test switches to packages and only finishes after its fragment has
     * been replaced. The error handler is set inside the block, so the reset in heldRequests'
     * finally clears it too.
     */
    @Test fun attractionAnswerAfterLeavingForPackagesIsDropped() {
        val errors = mutableListOf<Throwable>()
        heldRequests { held ->
            RxJavaPlugins.setErrorHandler { errors += it }
            ticketTab(R.id.cardViewTicketTicket)
            main.findViewById<View>(R.id.cardViewPackageTicket).performClick()
            idle()
            // Runs the held tasks in arrival order; tasks queued while this loop runs are picked
            // up as well, until the queue is empty.
            while (held.isNotEmpty()) held.removeAt(0).run()
            // Delivers the answers that the finished tasks posted to the main looper.
            idle()
            val packages = tab.childFragmentManager.findFragmentById(R.id.flShowPackageTour)!!.requireView()
            assertTrue((packages.findViewById<RecyclerView>(R.id.recyclerViewPackageTicket).adapter as PackageTicketAdapter).packageTicket!!.isNotEmpty())
        }
        // The list is checked after heldRequests returns; the reset removed the handler, but
        // anything already recorded stays in the list.
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test fun railPassesFollowSpinnerTypeAndPdfDownloadsAndRenders() {
        val view = ticketTab(R.id.cardViewTrainTicket).requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerViewTrainTicket)
        val spinner = view.findViewById<Spinner>(R.id.spItems)
        val shown = { (list.adapter as TrainTicketAdapter).trainTicket?.map { it.detail } }
        assertEquals("JR Pass", spinner.selectedItem)
        // The first spinner entry is expected to be selected by default and to show exactly these
        // two passes.
        waitFor("JR passes") { shown() == listOf("JR Pass 7 วัน", "JR Pass 14 วัน") }
        spinner.setSelection(1)
        waitFor("Rail Europe passes") { shown() == listOf("Eurail Global Pass") }
        // After the switch, row 0 is the only pass of the second type.
        row(list, 0).findViewById<View>(R.id.imgTrainTicket).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(StubApi.url + "files/eurail.pdf", intent.getStringExtra(OpenPdfActivity.EXTRA_PDF))

        // The activity is only created, not fully set up, and it reuses the intent from the row
        // click, so its extras are exactly what the list sent.
        val pdf = Robolectric.buildActivity(OpenPdfActivity::class.java, intent).create().get()
        val progress = pdf.findViewById<ProgressBar>(R.id.progress_bar)
        assertEquals("Eurail Global Pass", pdf.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The progress bar is expected to be visible right after creation and to be hidden once
        // the download ends.
        assertEquals(View.VISIBLE, progress.visibility)
        waitFor("download") { progress.visibility == View.GONE }
        // The download is expected in the app's external files folder under qetourPDF, keeping the
        // file name from the address.
        assertTrue(File(pdf.getExternalFilesDir(null), "qetourPDF/eurail.pdf").isFile)
        // After a good download, pdfView is expected to draw one line naming the file and its page
        // count.
        assertEquals(listOf("PDF: eurail.pdf · 3 pages"), drawn(pdf.pdfView))
    }

    @Test fun failedPdfDownloadHidesProgressAndShowsNoDocument() {
        // Only EXTRA_PDF is set, with a file name that this test expects the server to fail on.
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), OpenPdfActivity::class.java)
            .putExtra(OpenPdfActivity.EXTRA_PDF, StubApi.url + "files/missing.pdf")
        val pdf = Robolectric.buildActivity(OpenPdfActivity::class.java, intent).create().get()
        val progress = pdf.findViewById<ProgressBar>(R.id.progress_bar)
        assertEquals(View.VISIBLE, progress.visibility)
        waitFor("failure") { progress.visibility == View.GONE }
        // No drawn text means no document was rendered, even though the progress bar was hidden.
        assertEquals(emptyList<String>(), drawn(pdf.pdfView))
    }
}
