/*
 * Builds the "more" screen. setupView fills in a fixed version label, sets the notification toggle
 * from NotificationUtils, and wires taps that open web pages in WebActivity or start the login and
 * profile screens. On each change, the toggle listener keeps three things in step: the stored
 * NotificationUtils flag, the OneSignal subscription and the Firebase subscription. setmenu reads
 * the saved token once per setupView, so the logged-in or logged-out menu reflects the token only
 * as it was at that call.
 */
package com.galdeto.qetour.ui.more

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.ToggleButton
import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractFragment
import com.galdeto.qetour.firebase.MyFirebaseMessagingService
import com.galdeto.qetour.ui.login.LoginActivity
import com.galdeto.qetour.ui.login.editprofile.ProfileActivity
import com.galdeto.qetour.ui.web.WebActivity
import com.galdeto.qetour.utils.Constants
import com.galdeto.qetour.utils.NotificationUtils
import com.onesignal.OneSignal
import com.galdeto.qetour.utils.SharedPrefUtils

class MoreFragment : AbstractFragment() {

    override fun setupView() {
        showActionBarLogo()
        showIconRight(R.drawable.img_icon_1606)
        setListener()
        setVersions()
        // setListener has already attached the checked listener, so assigning isChecked here calls
        // onCheckedChanged whenever the stored flag differs from the toggle's current state. That
        // re-runs the subscribe or unsubscribe path.
        requireView().findViewById<ToggleButton>(R.id.toggleNoti).isChecked =
            NotificationUtils.isActive(requireContext())
        setmenu()



    }
    /**
     * Each change writes the new state to NotificationUtils first, then passes it to OneSignal and
     * to a new MyFirebaseMessagingService instance: false unsubscribes and true subscribes.
     */
    private val onCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            NotificationUtils.setActive(requireContext(), isChecked)
            OneSignal.setSubscription(isChecked)
            Log.e("isChecked", isChecked.toString())
        if (!isChecked){
        MyFirebaseMessagingService().unSubscribe()
        }else{
          MyFirebaseMessagingService().subscribe()
        }
        }
    }
    /**
     * All four text rows share one click listener that branches on view id, while the toggle gets
     * its own checked listener.
     */
    private fun setListener() {
        requireView().findViewById<TextView>(R.id.tvContact).setOnClickListener(onClickListener)
        requireView().findViewById<TextView>(R.id.tvPolicy).setOnClickListener(onClickListener)
        requireView().findViewById<TextView>(R.id.tvvisa).setOnClickListener(onClickListener)
        requireView().findViewById<TextView>(R.id.tvcall).setOnClickListener(onClickListener)
        requireView()
            .findViewById<ToggleButton>(R.id.toggleNoti)
            .setOnCheckedChangeListener(onCheckedChangeListener)
    }

    /**
     * A null view or an id not listed below falls through the when and does nothing.
     */
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(p0: View?) {
            when (p0?.id) {
                R.id.tvContact -> {
                    goToContactLink()
                }
                R.id.tvPolicy -> {
                    goToPolicyLink()
                }
                R.id.tvvisa -> {
                    goToVisaLink()
                }

                R.id.tvcall -> {
                    goTobranchLink()
                }
            }
        }
    }

    /**
     * The version label is a fixed string rather than being read from package info, so it changes
     * only when this literal is edited.
     */
    private fun setVersions(){
        val version = requireView().findViewById<TextView>(R.id.tvVersions)
        version.text = "1.0.10"
    }

    /**
     * Each goTo method opens WebActivity with a fixed URL and a title taken from string resources.
     */
    private fun goToContactLink() {
        WebActivity.startActivity(requireActivity(), "https://www.travel-agency.example/page/contactus", getString(R.string.contact))
    }

    private fun goToPolicyLink() {
        WebActivity.startActivity(requireActivity(), "https://www.travel-agency.example/page/contactus", getString(R.string.policy))
    }
    private fun goToVisaLink() {
        WebActivity.startActivity(requireActivity(), "http://tour-backend.example/program/visa", getString(R.string.contactvisa))
    }
    private fun goTobranchLink() {
        WebActivity.startActivity(requireActivity(), "http://tour-backend.example/program/branch", getString(R.string.branch) )
    }

    // A stored token means the user is logged in: show profile, history and logout entries
    private fun setmenu() {
        // The empty default means a missing key takes the logged-out branch.
        val token = SharedPrefUtils.getInstance(requireContext()).get(SharedPrefUtils.KEY_TOKEN_QE, "")
        if ( token != "") {
            // The login row gets a fixed label and opens ProfileActivity instead of LoginActivity.
            requireView().findViewById<TextView>(R.id.tvlogin).setText("แก้ไขข้อมูลส่วนตัว")
            requireView().findViewById<TextView>(R.id.tvlogin)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        startActivity(Intent(context, ProfileActivity::class.java))
                    }
                })
            requireView().findViewById<TextView>(R.id.tvhistory)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // The token is read again at tap time and appended to the history path, so
                        // the page uses whatever token is stored at the moment of the tap.
                        val url = "https://tour-backend.example/program/order_history/"+SharedPrefUtils.getInstance(requireContext()).get(SharedPrefUtils.KEY_TOKEN_QE, "")

                        WebActivity.startActivity(requireActivity(),url, getString(R.string.history))
                    }
                })
            requireView().findViewById<TextView>(R.id.logout).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.logout)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // Logout clears every stored preference, not just the token, and also
                        // blanks the shared Constants.token before opening LoginActivity.
                        SharedPrefUtils.getInstance(requireContext()).clear()
                        Constants.token = ""
                        startActivity(Intent(context, LoginActivity::class.java))
                    }
                })

        } else{
            // Logged out: the login row opens LoginActivity, and the history and logout rows are
            // hidden. The logged-in branch sets only logout to visible, leaving history as the
            // layout declares it.
            requireView().findViewById<TextView>(R.id.tvlogin)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        startActivity(Intent(context, LoginActivity::class.java))
                    }
                })
            requireView().findViewById<TextView>(R.id.tvhistory).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.logout).visibility = View.GONE
        }


    }

    override fun setLayoutView(): Int {
        return R.layout.fragment_more
    }
}
