package com.galdeto.qetour.customs

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Keeps one fragment per position in container. Only the current one is shown; the others stay
 * added but hidden, so they keep their state.
 */
abstract class FragmentStateManager(private val container: ViewGroup, private val fragmentManager: FragmentManager) {

    abstract fun getItem(position: Int): Fragment

    fun changeFragment(position: Int) {
        val tag = getTag(position)
        val transaction = fragmentManager.beginTransaction()
        var fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = getItem(position)
            transaction.add(container.id, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        // Every other fragment of this container is hidden.
        fragmentManager.fragments
            .filter { it !== fragment && it.id == container.id }
            .forEach { transaction.hide(it) }
        // Committed at once, so the tab is on screen when this returns.
        transaction.commitNowAllowingStateLoss()
    }

    fun removeFragment(position: Int) {
        fragmentManager.findFragmentByTag(getTag(position))?.let {
            fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
    }

    private fun getTag(position: Int): String = "${container.id}:$position"
}
