/*
 * Shows a custom one-button alert whose title and button label are kept in fields and copied into
 * the layout when the dialog is created. Callers set the texts and an optional listener, then show
 * it; tapping the button closes the dialog first and then notifies the listener.
 */
package com.galdeto.qetour.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView

import com.galdeto.qetour.R

class AlertDialog(context: Context) : Dialog(context) {
    private var title = ""
    private var buttonPositiveText = ""
    private var listen: DialogClickListener? = null

    /**
     * The title and button fields are read only here, so texts set after the first show() do not
     * reach the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_alert)

        val titleTv = findViewById<TextView>(R.id.textViewTitleAlertDialog)
        titleTv.text = title

        val positiveTv = findViewById<TextView>(R.id.textViewConfirmAlertDialog)
        positiveTv.text = buttonPositiveText

        findViewById<TextView>(R.id.textViewConfirmAlertDialog).setOnClickListener {
            dismiss()
            listen?.onClick()
        }
    }

    override fun setTitle(text: CharSequence?) {
        this.title = text.toString()
    }

    fun setButtonPositiveText(text: String) {
        buttonPositiveText = text
    }

    fun setOnClickDialog(listener: DialogClickListener) {
        listen = listener
    }

    interface DialogClickListener {
        fun onClick()
    }
}
