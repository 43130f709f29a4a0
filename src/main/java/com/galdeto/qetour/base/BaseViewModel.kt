/*
 * Defines the contract for view models that set up views, drop Rx subscriptions and reset.
 */
package com.galdeto.qetour.base

interface BaseViewModel {
    fun initializeViews()
    fun unSubscribeFromObservable()
    fun reset()
}
