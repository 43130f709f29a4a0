/*
 * Groups the shared Worker, View and Presenter contracts. Presenter is an empty marker, and
 * BaseWorker implements Worker.
 */
package com.galdeto.qetour.base

class BaseContract {

    interface Worker {

        fun onStart()

        fun onClear()

        fun onDestroy()

    }

    interface View {

        fun showProgressBar()

        fun hideProgressBar()

        fun showNotFound()

        fun hideNotFound()

    }

    interface Presenter

}
