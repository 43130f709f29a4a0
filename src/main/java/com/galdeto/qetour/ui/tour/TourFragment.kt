/*
 * Hosts the tour screen: a search field that opens the search page with the typed keyword, and a
 * tab bar whose selection swaps the page shown in flShowDetailTour through a FragmentStateManager.
 * Each page is a TourHoderFragment built for one TourEnumTab. setupView binds the search listener
 * and builds the tabs before setEnumTab creates the manager and shows the first page. The tab
 * callbacks reach the manager only through safe calls.
 */
package com.galdeto.qetour.ui.tour

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractFragment
import com.galdeto.qetour.customs.FragmentStateManager
import com.galdeto.qetour.ui.search.tour.PageSearchActivity
import com.galdeto.qetour.utils.KeyboardUtils
import com.galdeto.qetour.utils.TabLayoutUtils
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.fragment_tour.*

class TourFragment : AbstractFragment(), OnDetailTour, TextView.OnEditorActionListener {


    private var fragmentStateManager: FragmentStateManager? = null
    private val onTabSelectedListener = object :  TabLayout.OnTabSelectedListener{
        override fun onTabReselected(tab: TabLayout.Tab?) {
            replaceFragment(tab?.position)
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            change(tab?.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }
    }

    companion object{
        fun newInstance(tabs : TourEnumTab) : TourFragment{
            val argument = Bundle()
            val fragment = TourFragment()
            argument.putInt("tab",tabs.ID)
            fragment.arguments = argument
            return fragment
        }
    }

    override fun setLayoutView() = R.layout.fragment_tour

    override fun setupView() {
        bindListener()
        createTabTop()
        setEnumTab()
    }

    private fun bindListener() {
        edtSearch.setOnEditorActionListener(this)
    }

    // Only the search action is consumed: non-blank text opens the search page and blank text just
    // hides the keyboard. Any other action returns false, so the default handling runs.
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when(actionId){
            EditorInfo.IME_ACTION_SEARCH -> {
                if(!edtSearch.text.isBlank())
                    navigateToSearch() else  KeyboardUtils().hideKeyboard(requireActivity())
                return true
            }
        }
        return false
    }

    private fun navigateToSearch() {
        KeyboardUtils().hideKeyboard(requireActivity())
        val intent = Intent(requireActivity(), PageSearchActivity::class.java)
        intent.putExtra("keyword", edtSearch.text.toString())
        startActivity(intent)
    }

    private fun setEnumTab() {
        fragmentStateManager = object : FragmentStateManager(flShowDetailTour, childFragmentManager){
            override fun getItem(position: Int): Fragment {
                // Tab positions map to holders by ID, so position 1 gives a DOMESTIC holder; any
                // other position falls back to ABROAD.
                return when(position){
                    TourEnumTab.ABROAD.ID -> TourHoderFragment.newInstance(TourEnumTab.ABROAD)
                    TourEnumTab.DOMESTIC.ID -> TourHoderFragment.newInstance(TourEnumTab.DOMESTIC)
                    else -> TourHoderFragment.newInstance(TourEnumTab.ABROAD)
                }
            }
        }
        // Shows the abroad page explicitly, because the tab selection in createTabTop ran before
        // this manager existed.
        fragmentStateManager?.changeFragment(TourEnumTab.ABROAD.ID)
    }

    private fun createTabTop() {
        TourEnumTab.values().forEach {
            val view = TabLayoutUtils.getTabTour(requireContext(),it.tabName)
            tabTour.addTab(tabTour.newTab().setCustomView(view))
        }
        tabTour.addOnTabSelectedListener(onTabSelectedListener)
        // Any callback this select fires reaches change or replaceFragment while
        // fragmentStateManager is still null, so nothing is shown yet.
        tabTour.getTabAt(TourEnumTab.ABROAD.ID)?.select()
    }

    private fun change(position: Int?) {
        position?.let { fragmentStateManager?.changeFragment(it) }
    }

    // Removes the page at this position before showing it again, unlike change, which only
    // switches to it.
    private fun replaceFragment(position: Int?) {
        position?.let {
            fragmentStateManager?.removeFragment(it)
            fragmentStateManager?.changeFragment(it)
        }
    }

    override fun onDetailDomestic() {

    }


}
