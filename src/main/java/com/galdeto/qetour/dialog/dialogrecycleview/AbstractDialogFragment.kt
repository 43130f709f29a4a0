/*
 * Provides shared setup for dialog fragments: subclasses supply a layout id, setupView and
 * bindListener. Once the view exists, the base class removes the title, runs view setup, applies
 * cancelability, binds listeners and styles the background, in that order. Window size and dim are
 * applied on every start from the isFullscreen flag. Showing is skipped when a fragment tagged TAG
 * is already present, and exceptions from show and dismiss are logged rather than thrown. A
 * dismiss that throws sets isForceCloseable, which is saved across recreation and makes the next
 * resume try to dismiss again.
 */
package com.galdeto.qetour.dialog.dialogrecycleview

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.galdeto.qetour.R

import timber.log.Timber

abstract class AbstractDialogFragment : DialogFragment() {

    /**
     * The show guard looks up this tag, not the tag argument, so it blocks a second copy only when
     * callers show with TAG.
     */
    open val TAG: String = javaClass.name + "_dialog_fragment"

    open var isForceCloseable = false
    open var isFullscreen = true
    open var isOutSideCancel = true

    companion object {
        const val IS_FORCE_CLOSEABLE = "ISFORCEClOSEABlE"
    }

    /**
     * This throws NullPointerException when the fragment has no dialog, so the window helpers
     * below must run only after the dialog exists.
     */
    val baseDialog: Dialog
        get() = dialog!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This keeps the instance, and with it these flags, across configuration changes instead
        // of recreating it.
        retainInstance = true
    }

    open fun initialization() {
    }

    open fun onRestoreInstanceState(savedInstanceState: Bundle) {
        isForceCloseable = savedInstanceState.getBoolean(IS_FORCE_CLOSEABLE)
    }

    abstract fun getDialogLayout(): Int

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(this.getDialogLayout(), container, false)
    }

    /**
     * A saved state means the fragment was recreated, so the force-close flag is restored;
     * initialization runs only on a fresh start.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            this.onRestoreInstanceState(savedInstanceState)
        } else {
            this.initialization()
        }
    }

    private fun setOnTouchOutSideCancelable() {
        setCanceledTouchOutSide(isOutSideCancel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.removeTitleBar()
        this.setupView()
        this.setOnTouchOutSideCancelable()
        this.bindListener()
        this.setTransparentBackground()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(IS_FORCE_CLOSEABLE, isForceCloseable)
        super.onSaveInstanceState(outState)
    }

    abstract fun setupView()

    abstract fun bindListener()

    fun removeTitleBar() {

        // The title feature is removed here only on API 22 and lower.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.baseDialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }

    }

    fun setBackgroundDrawable(@DrawableRes drawable: Int) {
        this.baseDialog.window!!.setBackgroundDrawableResource(drawable)
    }

    fun setTransparentBackground() {
        this.baseDialog.window!!
            .setBackgroundDrawableResource(R.color.colorBlackAlpha60)
        // Adjust-resize shrinks the window when the soft keyboard appears, which keeps inputs
        // visible.
        this.baseDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    fun setCanceledTouchOutSide(isCancelable: Boolean) {
        this.baseDialog.setCancelable(isCancelable)
    }

    private fun setupDim(value: Float) {
        val window = this.baseDialog.window!!
        val windowParams = window.attributes

        // With a dim amount of 0.0 the flag is set, but nothing behind the dialog is darkened.
        windowParams.dimAmount = value
        windowParams.flags = windowParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window.attributes = windowParams
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.findFragmentByTag(TAG) == null) {
            try {
                super.show(manager, tag)
            } catch (e: Exception) {
                Timber.e(e.message ?: "")
            }

        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            // Dismissal can fail, for example after state has been saved; the flag makes onResume
            // retry it.
            isForceCloseable = true
            Timber.e(e.message ?: "")
        }
    }

    private fun checkIsForceCloseable() {
        if (isForceCloseable) {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        this.checkIsForceCloseable()
    }

    override fun onStart() {
        super.onStart()
        this.setupDim(0.0f)

        if (isFullscreen) {
            this.baseDialog.window!!
                .setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
        } else {
            this.baseDialog.window!!
                .setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
        }
    }


}
