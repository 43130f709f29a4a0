/*
 * Offers a camera, gallery or cancel choice in a borderless dialog and reports the first two
 * choices to an optional listener. Each button dismisses the dialog before any callback runs, so
 * the dialog is already closing when the listener acts.
 */
package com.galdeto.qetour.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window

import com.galdeto.qetour.R

class ChooseDialog(context: Context) : Dialog(context) {
    private var listen: DialogClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature has to be requested before setContentView, because Android rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_camera)

        findViewById<View>(R.id.btn_camera).setOnClickListener{
            dismiss()
            listen?.onClickCamera()
        }

        findViewById<View>(R.id.btn_gallary).setOnClickListener{
            dismiss()
            listen?.onClickGallery()
        }

        // Cancel only closes the dialog; no listener method is called.
        findViewById<View>(R.id.btn_cancel).setOnClickListener{
            dismiss()
        }


    }


    fun setOnClickDialog(listener: DialogClickListener) {
        listen = listener
    }

    interface DialogClickListener {
        fun onClickCamera()
        fun onClickGallery()
        fun onDismiss()
    }
}
