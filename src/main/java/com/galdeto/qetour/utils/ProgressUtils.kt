/*
 * Shows one non-cancelable progress dialog at a time, held in a single shared field that
 * showProgress replaces and hideProgress clears.
 */
package com.galdeto.qetour.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.galdeto.qetour.R

object ProgressUtils {

    private var dialog: Dialog? = null

    fun showProgress(activity: Activity?) {
        if (activity == null) return

        if (dialog == null) {
            dialog = create(activity)
            dialog?.show()
            return
        }

        // A dialog already showing, possibly for another activity, is dismissed before a new one
        // is built for this activity.
        dialog?.dismiss()
        dialog = create(activity)
        dialog?.show()
    }

    fun hideProgress() {
        // The reference is dropped, so the dialog and its activity are not kept after hiding.
        dialog?.dismiss()
        dialog = null
    }

    private fun create(activity: Activity): Dialog {
        return Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.layout_my_progress)
            setCancelable(false)
            // The transparent window background leaves only the custom layout visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
