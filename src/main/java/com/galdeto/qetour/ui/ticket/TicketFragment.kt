/*
 * Hosts a three-card tab strip and a search field. Each card tap highlights its strip item and
 * swaps a matching child fragment into flShowPackageTour, and the package list is shown first.
 * Pressing the keyboard's search action with non-blank text opens PageSearchActivity with the text
 * as the "keyword" extra; with blank text it only hides the keyboard. setupView also asks for the
 * permissions in PermissionUtils.allPermission, and the three TabTicketListener methods are
 * implemented here and called from the fragment's own click listener.
 */
package com.galdeto.qetour.ui.ticket

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractFragment
import com.galdeto.qetour.ui.search.tour.PageSearchActivity
import com.galdeto.qetour.ui.ticket.packageticket.PackageTicketFragment
import com.galdeto.qetour.ui.ticket.tickets.TicketsFragment
import com.galdeto.qetour.ui.ticket.trainticket.TrainTicketFragment
import com.galdeto.qetour.utils.KeyboardUtils
import com.galdeto.qetour.utils.PermissionUtils

class TicketFragment : AbstractFragment(), TabTicketListener, TextView.OnEditorActionListener {

    /**
     * Returning true consumes only the search action; any other IME action returns false and is
     * left to the default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val keyword = requireView().findViewById<EditText>(R.id.textSearchTicket).text
            // isBlank treats whitespace as empty, so a field holding only "  " hides the keyboard
            // without starting a search.
            if (!keyword.isBlank()) {
                requestSearchTourList()
            } else {
                KeyboardUtils().hideKeyboard(requireActivity())
            }

            return true
        }
        return false
    }

    override fun setLayoutView(): Int {
        return R.layout.fragment_ticket
    }

    override fun setupView() {
        // Highlights the first strip item to match the PackageTicketFragment loaded below; the
        // other two keep the background from the layout until a card is tapped.
        requireView().findViewById<LinearLayout>(R.id.llItemTicket1).setBackgroundResource(R.color.colorPrimary)
        setOnclickListener()

        //get perms
        requestPermissions()

        // commitAllowingStateLoss lets the transaction run even after the host state has been
        // saved, at the cost of the change possibly being missing when that state is restored.
        childFragmentManager.beginTransaction()
            .replace(R.id.flShowPackageTour, PackageTicketFragment())
            .commitAllowingStateLoss()
    }

    private fun setOnclickListener() {
        requireView().findViewById<CardView>(R.id.cardViewPackageTicket).setOnClickListener(onClickListener)
        requireView().findViewById<CardView>(R.id.cardViewTicketTicket).setOnClickListener(onClickListener)
        requireView().findViewById<CardView>(R.id.cardViewTrainTicket).setOnClickListener(onClickListener)
        requireView().findViewById<EditText>(R.id.textSearchTicket).setOnEditorActionListener(this)
    }

    /**
     * Only the three cards share this listener, and each branch first repaints the strip and then
     * swaps the child fragment.
     */
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            when(v!!.id) {
                R.id.cardViewPackageTicket -> {
                    setBackgroundItem1(R.color.colorPrimary, R.color.colorBackground)
                    onPackageTicket()
                }
                R.id.cardViewTicketTicket -> {
                    setBackgroundItem2(R.color.colorPrimary, R.color.colorBackground)
                    onTicket()
                }
                R.id.cardViewTrainTicket -> {
                    setBackgroundItem3(R.color.colorPrimary, R.color.colorBackground)
                    onTrainTicket()
                }
            }
        }
    }

    /**
     * The keyboard is hidden before the new activity starts so it does not stay open over it.
     */
    private fun requestSearchTourList() {
        // hide keyboard
        KeyboardUtils().hideKeyboard(requireActivity())

        val intent = Intent(requireActivity(), PageSearchActivity::class.java)
        // The text is read again from the field at this point, so the extra holds exactly what the
        // field contains when search was pressed.
        val keyword = requireView().findViewById<EditText>(R.id.textSearchTicket).text.toString()
        intent.putExtra("keyword", keyword)
        startActivity(intent)
    }

    /**
     * Each setBackgroundItem method paints one item with the selected colour and the other two
     * with the unselected one; for example, tapping the train card leaves llItemTicket3 at
     * colorPrimary and items 1 and 2 at colorBackground.
     */
    private fun setBackgroundItem1(bgColorSelect: Int, bgColorUnSelect: Int) {
        requireView().findViewById<LinearLayout>(R.id.llItemTicket1).setBackgroundResource(bgColorSelect)
        requireView().findViewById<LinearLayout>(R.id.llItemTicket2).setBackgroundResource(bgColorUnSelect)
        requireView().findViewById<LinearLayout>(R.id.llItemTicket3).setBackgroundResource(bgColorUnSelect)
    }

    private fun setBackgroundItem2(bgColorSelect: Int, bgColorUnSelect: Int) {
        requireView().findViewById<LinearLayout>(R.id.llItemTicket1).setBackgroundResource(bgColorUnSelect)
        requireView().findViewById<LinearLayout>(R.id.llItemTicket2).setBackgroundResource(bgColorSelect)
        requireView().findViewById<LinearLayout>(R.id.llItemTicket3).setBackgroundResource(bgColorUnSelect)
    }

    private fun setBackgroundItem3(bgColorSelect: Int, bgColorUnSelect: Int) {
        requireView().findViewById<LinearLayout>(R.id.llItemTicket1).setBackgroundResource(bgColorUnSelect)
        requireView().findViewById<LinearLayout>(R.id.llItemTicket2).setBackgroundResource(bgColorUnSelect)
        requireView().findViewById<LinearLayout>(R.id.llItemTicket3).setBackgroundResource(bgColorSelect)
    }

    /**
     * replace removes whatever child is showing, and every tap builds a new PackageTicketFragment,
     * so its spinner and list start over each time.
     */
    override fun onPackageTicket() {
        childFragmentManager.beginTransaction()
            .replace(R.id.flShowPackageTour, PackageTicketFragment())
            .commitAllowingStateLoss()
    }

    private fun requestPermissions() {
        // ActivityCompat.requestPermissions is called only when checkAndRequestPermission returns
        // true. Because requireActivity is passed, the answer goes to the activity's
        // onRequestPermissionsResult under REQUEST_CODE_ALL_PERMISSION and not to this fragment.
        if (PermissionUtils.checkAndRequestPermission(requireContext(),
                PermissionUtils.allPermission)) {
            ActivityCompat.requestPermissions(requireActivity(),
                PermissionUtils.allPermission, PermissionUtils.REQUEST_CODE_ALL_PERMISSION)
        }
    }

    /**
     * Like the other tab callbacks, this replaces the same container with a fresh fragment on
     * every call.
     */
    override fun onTicket() {
        childFragmentManager.beginTransaction()
            .replace(R.id.flShowPackageTour, TicketsFragment())
            .commitAllowingStateLoss()
    }

    override fun onTrainTicket() {
        childFragmentManager.beginTransaction()
            .replace(R.id.flShowPackageTour, TrainTicketFragment())
            .commitAllowingStateLoss()
    }

}
