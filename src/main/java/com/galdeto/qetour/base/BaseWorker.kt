/*
 * Gives each worker one lazily created CompositeDisposable. onClear disposes the tracked
 * subscriptions but leaves the container usable, while onDestroy disposes the container
 * permanently.
 */
package com.galdeto.qetour.base

import io.reactivex.disposables.CompositeDisposable

open class BaseWorker : BaseContract.Worker {

    protected val compositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun onStart() {
        // to override onStart
    }

    override fun onClear() {
        compositeDisposable.clear()
    }

    /**
     * After dispose, anything added to this container is disposed immediately.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
    }
}
