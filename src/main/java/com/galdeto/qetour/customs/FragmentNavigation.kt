package com.galdeto.qetour.customs

import androidx.fragment.app.Fragment

/**
 * Implemented by holder fragments; AbstractFragment picks it up from its parent fragment.
 */
interface FragmentNavigation {
    fun open(fragment: Fragment?, addToBackStack: Boolean)
    fun replace(fragment: Fragment?, addToBackStack: Boolean)
    fun navigateBack()
}
