/*
 * Holds one tour tab's content, read from the "tab" argument: OutboundTourFragment for ABROAD and
 * InboundTourFragment for DOMESTIC, placed in holderFrameTour. As a FragmentNavigation it lets
 * child screens push fragments through its child fragment manager and go back. open adds on top
 * with a back stack entry, which navigateBack can then pop.
 */
package com.galdeto.qetour.ui.tour

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.FragmentNavigation
import com.galdeto.qetour.ui.tour.inbound.InboundTourFragment
import com.galdeto.qetour.ui.tour.outbound.OutboundTourFragment

class TourHoderFragment : Fragment(), FragmentNavigation {
    companion object{
        fun newInstance(tabs : TourEnumTab) = TourHoderFragment().apply {
            arguments = Bundle().apply {
                this.putInt("tab",tabs.ID)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_holder_tour, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing tab key falls back to the ABROAD ID.
        val tabID = arguments?.getInt("tab", TourEnumTab.ABROAD.ID)

        // After recreation the child manager restores its fragment, so the initial page is placed
        // only when the container is still empty.
        if(childFragmentManager.findFragmentById(R.id.holderFrameTour) == null){
            var fragment : Fragment? = null
            when (tabID) {
                TourEnumTab.ABROAD.ID -> fragment = OutboundTourFragment()
                TourEnumTab.DOMESTIC.ID -> fragment = InboundTourFragment()
            }
            // commitAllowingStateLoss lets this run even after state was saved, at the cost of the
            // change possibly being lost on restore.
            childFragmentManager.beginTransaction()
                    .replace(R.id.holderFrameTour,fragment!!)
                    .commitAllowingStateLoss()
        }
    }

    override fun open(fragment: Fragment?, addToBackStack: Boolean) {
        childFragmentManager
                .beginTransaction()
                .addToBackStack(null)
                .setReorderingAllowed(true)
                .add(R.id.holderFrameTour, fragment!!)
                .commit()
    }

    override fun replace(fragment: Fragment?, addToBackStack: Boolean) {
        // Only with addToBackStack does the replacement get a back stack entry that navigateBack
        // can pop; otherwise it cannot be undone by going back.
        if (addToBackStack){
            childFragmentManager
                    .beginTransaction()
                    .addToBackStack(null)
                    .setReorderingAllowed(true)
                    .replace(R.id.flShowDetailTour, fragment!!)
                    .commitAllowingStateLoss()
        }else{
            childFragmentManager
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.flShowDetailTour, fragment!!)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * Pops childFragmentManager, the stack open pushes onto. When that stack is empty, the activity
     * handles back.
     */
    override fun navigateBack() {
        if (childFragmentManager.backStackEntryCount >= 1) {
            childFragmentManager.popBackStack()
        } else {
            activity!!.onBackPressed()
        }
    }

}
