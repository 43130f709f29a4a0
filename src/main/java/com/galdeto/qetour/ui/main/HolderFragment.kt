/*
 * Hosts one tab as a container whose child fragment manager keeps that tab's own stack of screens
 * inside holderFrame. newInstance records the tab as its ordinal in the arguments, and
 * onViewCreated reads it back to place the tab's root screen when the container is empty. Screens
 * inside the tab then call open or replace through FragmentNavigation, while navigateBack hands
 * back handling to the hosting activity. Activity results that reach this fragment are passed on
 * to its children.
 */
package com.galdeto.qetour.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.FragmentNavigation
import com.galdeto.qetour.ui.cruise.CruiseFragment
import com.galdeto.qetour.ui.home.HomeFragment
import com.galdeto.qetour.ui.more.MoreFragment
import com.galdeto.qetour.ui.ticket.TicketFragment
import com.galdeto.qetour.ui.tour.TourFragment

import java.util.Objects

internal class HolderFragment : Fragment(), FragmentNavigation {
    /**
     * Set in onViewCreated; reading it earlier throws because it is lateinit.
     */
    internal lateinit var holderFrame: FrameLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_holder, container, false)
    }

    /**
     * Adds the fragment on top of the current child rather than replacing it, so the earlier child
     * stays in the container beneath, and records the transaction on the back stack so back
     * removes it; a null fragment throws.
     */
    override fun open(fragment: Fragment?, addToBackStack: Boolean) {
        var transaction=childFragmentManager.beginTransaction().addToBackStack(null).setReorderingAllowed(true)
        transaction.add(R.id.holderFrame, fragment!!).commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        holderFrame=view.findViewById(R.id.holderFrame)

        // Without arguments no root screen is placed; a missing tab key reads as 0 before
        // Tabs.parse.
        if (arguments != null) {
            val tabs = Tabs.parse(requireArguments().getInt(Tabs::class.java.simpleName, 0))

            // Only add the tab's root fragment if none has been restored yet
            if (childFragmentManager.findFragmentById(R.id.holderFrame) == null) {
                // Tabs.Yacht maps to CruiseFragment; the other tabs map to the fragment of the
                // same name.
                val fragment = when (tabs) {
                    Tabs.Home -> HomeFragment()
                    Tabs.Tour -> TourFragment()
                    Tabs.Ticket -> TicketFragment()
                    Tabs.Yacht -> CruiseFragment()
                    Tabs.More -> MoreFragment()
                }
                // Uses no back stack entry, so pressing back cannot undo the root inside this
                // holder; the state-loss commit lets this run even after state has been saved.
                childFragmentManager.beginTransaction().replace(R.id.holderFrame, fragment)
                    .commitAllowingStateLoss()
            }

        }
    }

    override fun replace(fragment: Fragment?, addToBackStack: Boolean) {
        // With addToBackStack, back restores the previous child; without it, the current child is
        // swapped out for good.
        if (addToBackStack) {
            val transaction = childFragmentManager.beginTransaction().addToBackStack(null)
                .setReorderingAllowed(true)
            transaction.replace(R.id.holderFrame, fragment!!).commitAllowingStateLoss()
        } else {
            val transaction = childFragmentManager.beginTransaction().setReorderingAllowed(true)
            transaction.replace(R.id.holderFrame, fragment!!).commitAllowingStateLoss()

        }

    }

    /**
     * Both branches ask the hosting activity to handle back, which throws if the fragment is
     * detached.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun navigateBack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            requireActivity().onBackPressed()
        } else {
            activity!!.onBackPressed()
        }
    }

    /**
     * Forwards each result to every child fragment present at that moment, whatever the request
     * code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        for (fragment in childFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }
    
    companion object {
        /**
         * Stores the tab's ordinal under the Tabs class's simple name, the same key onViewCreated
         * reads.
         */
        fun newInstance(tabs: Tabs): HolderFragment {
            val fragment = HolderFragment()
            val bundle = Bundle()
            bundle.putInt(Tabs::class.java.simpleName, tabs.ordinal)
            fragment.arguments = bundle
            return fragment
        }
    }
}
