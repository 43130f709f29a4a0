/*
 * Builds and shows a platform list dialog from a string array, and does nothing when the activity
 * is null.
 */
package com.galdeto.qetour.dialog

import android.app.Activity
import android.content.DialogInterface
import android.widget.ArrayAdapter

import com.galdeto.qetour.R

class DialogAlert {

    companion object {
        fun showList(activity: Activity?, title: String, array: Array<String>, listener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnCancelListener?) {
            activity?.let {
                val mBuilder = android.app.AlertDialog.Builder(it)

                val arrayAdapter = ArrayAdapter<String>(
                    it,
                    R.layout.view_dialog_alert_list, array
                )
                mBuilder.setTitle(title)
                // Tapping a row passes its index in the array to listener and closes the dialog;
                // cancelListener runs only when the dialog is cancelled, such as with the back
                // key.
                mBuilder.setAdapter(arrayAdapter, listener)
                mBuilder.setOnCancelListener(cancelListener)
                mBuilder.show()
            }

        }
    }
}
