/*
 * Hosts a bottom navigation bar whose items map to tab positions 0–4, and swaps the fragment shown
 * in fl_show through a FragmentStateManager that builds a HolderFragment for each position.
 * onCreate creates the view model, wires the bar and the manager, then shows position 0. Selecting
 * an item switches to its position, and reselecting it removes and rebuilds that tab's fragment.
 * The ButtonNavigationListener callbacks switch tabs by setting the bar's selected item, which
 * runs the same listener. The manager, bar and permission handler sit in companion fields so other
 * code can reach the current activity's instances.
 */
package com.galdeto.qetour.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.fragment.app.Fragment

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.FragmentStateManager
import com.galdeto.qetour.customs.RequestPermissionHandler
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

import java.util.Observable
import java.util.Observer

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity(), Observer, ButtonNavigationListener {
    /***
     * Variables
     */
    private var mainViewModel: MainViewModel? = null

    override fun update(observable: Observable?, any: Any?) {
        if (observable is MainViewModel) {
        }
    }

    // Results reach every attached fragment only when the result is RESULT_OK and the activity is
    // not finishing; cancelled results stop after the superclass call.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isFinishing) {
            return
        } else if (resultCode == RESULT_OK) {
            for (fragment in supportFragmentManager.fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    // Registers this activity as an observer of a new MainViewModel, so update receives that
    // model's notifications.
    private fun initViewModel() {
        mainViewModel = MainViewModel(this)
        if (mainViewModel != null) {
            setupObserver(mainViewModel as MainViewModel)
        }
    }

    private fun setupObserver(observable: Observable) {
        observable.addObserver(this)
    }

    // Order matters: setUpView must run before changeFragment(0), because it creates the
    // fragmentStateManager; otherwise the safe call would skip and no tab would be shown.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        initViewModel()
        setUpView()
        mRequestPermissionHandler= RequestPermissionHandler()

        fragmentStateManager?.changeFragment(0)

    }

    private fun setUpView() {
        navigationMenu = findViewById(R.id.navigation)
        navigation.itemIconTintList = null
        // getItem returns a new HolderFragment for the tab at each position; any position outside
        // 0–4 falls back to Home.
        fragmentStateManager = object : FragmentStateManager(fl_show, supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        HolderFragment.newInstance(Tabs.Home)
                    }
                    1 -> {
                        HolderFragment.newInstance(Tabs.Tour)
                    }
                    2 -> {
                        HolderFragment.newInstance(Tabs.Ticket)
                    }
                    3 -> {
                        HolderFragment.newInstance(Tabs.Yacht)
                    }
                    4 -> {
                        HolderFragment.newInstance(Tabs.More)
                    }

                    else -> {
                        HolderFragment.newInstance(Tabs.Home)
                    }
                }
            }
        }

        removeShiftMode(navigation)
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        navigation.setOnNavigationItemReselectedListener(mOnNavigationItemReselectedListener)


    }

    // Returning true lets the bar mark the tapped item as selected; false would keep the previous
    // selection.
    private val mOnNavigationItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            val position = getNavPositionFromMenuItem(item)
            if (position == -1) {
                return false
            }
            fragmentStateManager?.changeFragment(getNavPositionFromMenuItem(item))
            return true
        }
    }

    // Tapping the already-selected item discards that tab's fragment and creates a fresh one. For
    // example, reselecting ticket removes position 2 and then shows a new Ticket HolderFragment.
    private val mOnNavigationItemReselectedListener: BottomNavigationView.OnNavigationItemReselectedListener = object : BottomNavigationView.OnNavigationItemReselectedListener {
        override fun onNavigationItemReselected(item: MenuItem) {
            val position = getNavPositionFromMenuItem(item)
            if (position == -1) {
                return
            }
            fragmentStateManager?.removeFragment(position)
            fragmentStateManager?.changeFragment(position)
        }
    }

    // Maps menu ids to positions: more 4, ship 3, ticket 2, tour 1, and any other id 0, the Home
    // tab.
    private fun getNavPositionFromMenuItem(item: MenuItem): Int {
        var targetIndex = 0
        when (item.itemId) {
            R.id.navigation_more -> {
                targetIndex = 4
            }
            R.id.navigation_ship -> {
                targetIndex = 3
            }
            R.id.navigation_ticket -> {
                targetIndex = 2
            }
            R.id.navigation_tour -> {
                targetIndex = 1
            }
        }
        return targetIndex
    }


    @SuppressLint("RestrictedApi")
    private fun removeShiftMode(view: BottomNavigationView) {
        // The bar's first child must be its BottomNavigationMenuView; this cast sits outside the
        // try, so only the reflection errors below are caught.
        val menuview = view.getChildAt(0) as BottomNavigationMenuView
        try {
            // Reflection sets the menu view's private mShiftingMode flag to false; if the field is
            // absent, NoSuchFieldException is logged and the item loop below is skipped.
            val shiftingmode = menuview.javaClass.getDeclaredField("mShiftingMode")
            shiftingmode.setAccessible(true)
            shiftingmode.setBoolean(menuview, false)
            shiftingmode.setAccessible(false)

            val length: Int = menuview.getChildCount()
            // Each item view also has shifting turned off, and its checked state is reapplied from
            // its menu data so the current selection stays marked.
            for (i in 0 until length) {
                val item = menuview.getChildAt(i) as BottomNavigationItemView
                item.setShifting(false)
                val itemdata: MenuItemImpl = item.itemData
                item.setChecked(itemdata.isChecked)
            }
        } catch (e: NoSuchFieldException) {
            Log.e("ERROR NO SUCH FIELD", "Unable to get shift mode field")
        } catch (e: IllegalAccessException) {
            Log.e("ERROR ILLEGAL ALG", "Unable to change value of shift mode")
        }
    }

    override fun onDestroy() {
        // Only this activity's own references are cleared; a newer instance keeps its own.
        if (navigationMenu === navigation) {
            fragmentStateManager = null
            navigationMenu = null
            mRequestPermissionHandler = null
        }
        super.onDestroy()
    }

    // Setting selectedItemId runs mOnNavigationItemSelectedListener, so these callbacks switch
    // fragments the same way a tap does.
    override fun onProgramTour() {
        navigation.selectedItemId = R.id.navigation_tour
    }

    override fun onTicket() {
        navigation.selectedItemId = R.id.navigation_ticket
    }

    override fun onShip() {
        navigation.selectedItemId = R.id.navigation_ship
    }

    // Static references are replaced on each onCreate, so they point at the latest activity's
    // views, and cleared when that activity is destroyed.
    companion object {
       @SuppressLint("StaticFieldLeak")
       var fragmentStateManager: FragmentStateManager? = null
        @SuppressLint("StaticFieldLeak")
        var navigationMenu: BottomNavigationView? = null
        @SuppressLint("StaticFieldLeak")
        var mRequestPermissionHandler: RequestPermissionHandler? = null
    }

}
