/*
 * Provides a template for bottom-sheet dialogs in which subclasses supply a layout and hooks that
 * the lifecycle calls in a fixed order. onCreateView inflates getDialogLayout(). onViewCreated
 * then caches the dialog, requests no title bar on older platforms, and runs bindListener followed
 * by setupView. onActivityCreated afterwards calls initialize on a fresh start, or
 * onRestoreInstanceState when saved state exists. The window helpers act on the cached dialog and
 * do nothing until it has been cached.
 */
package com.galdeto.qetour.base

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * This is assigned in onViewCreated. Until then it is null, so styling helpers called earlier
     * (for example from setDialogStyle during onCreate) silently have no effect.
     */
    private var baseDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so its fields survive
        // recreation of the host activity.
        retainInstance = true
        setDialogStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getDialogLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBaseDialog()
        removeTitleBar()
        bindListener()
        setupView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Because of this branch, initialize runs only when there is no saved state and is skipped
        // when the fragment is restored.
        if (savedInstanceState != null)
            onRestoreInstanceState(savedInstanceState)
        else
            initialize()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A second show with a tag already in the manager is ignored, so repeated taps open one
        // sheet. Pending shows run first, so the lookup also sees a sheet added by an earlier tap.
        manager.executePendingTransactions()
        if (manager.findFragmentByTag(tag) == null)
            super.show(manager, tag)
    }

    private fun getBaseDialog() {
        baseDialog = dialog
    }

    open fun setDialogStyle() {

    }

    @LayoutRes
    abstract fun getDialogLayout(): Int

    abstract fun initialize()

    abstract fun bindListener()

    abstract fun setupView()

    open fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // to override onRestoreInstanceState
    }

    private fun removeTitleBar() {
        // FEATURE_NO_TITLE is requested only on API 22 (LOLLIPOP_MR1) and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
            baseDialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    open fun setBackgroundColor(@ColorRes color: Int) {
        baseDialog?.window?.setBackgroundDrawableResource(color)
    }

    open fun setBackgroundDrawable(@DrawableRes drawable: Int) {
        baseDialog?.window?.setBackgroundDrawableResource(drawable)
    }

    open fun setTransparentBackground() {
        baseDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    open fun setCanceledOnTouchOutSide(isCancel: Boolean) {
        baseDialog?.setCanceledOnTouchOutside(isCancel)
    }

    open fun setDimBackground(amount: Float) {
        baseDialog?.window?.setDimAmount(amount)
    }

}
