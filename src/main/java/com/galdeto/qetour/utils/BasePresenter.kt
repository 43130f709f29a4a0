/*
 * Declares a start and stop pair of calls for presenters.
 */
package com.galdeto.qetour.utils

interface BasePresenter {

    fun start()

    fun stop()

}
