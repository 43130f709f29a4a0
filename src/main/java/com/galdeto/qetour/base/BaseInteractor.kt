/*
 * Declares start and destroy lifecycle callbacks that interactors implement.
 */
package com.galdeto.qetour.base

interface BaseInteractor {

    fun onStart()

    fun onDestroy()

}
