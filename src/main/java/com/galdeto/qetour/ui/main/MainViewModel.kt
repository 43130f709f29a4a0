/*
 * Acts as the main screen's java.util.Observable that MainActivity subscribes to, and holds an
 * RxJava CompositeDisposable for its subscriptions. reset disposes the container and then drops
 * it.
 */
package com.galdeto.qetour.ui.main

import android.app.Activity

import com.galdeto.qetour.base.BaseViewModel

import io.reactivex.disposables.CompositeDisposable

import java.util.Observable

class MainViewModel (val activity: Activity) :
    Observable(), BaseViewModel {




    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()



    override fun reset() {
        unSubscribeFromObservable()
        compositeDisposable = null
    }

    override fun initializeViews() {

    }

    /**
     * Disposes only a non-null container that is not yet disposed, so after reset this does
     * nothing.
     */
    override fun unSubscribeFromObservable() {
        if (compositeDisposable != null && !compositeDisposable?.isDisposed!!) {
            compositeDisposable?.dispose()
        }
    }


}
