/*
 * Shows a tour detail dialog fragment whose only interaction is a close icon that dismisses it.
 */
package com.galdeto.qetour.dialog

import android.view.View
import android.widget.ImageView

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractDialogFragment

class TourDetailDialog : AbstractDialogFragment(), View.OnClickListener {

    override fun setupView() {
        setListener()
    }

    private fun setListener() {
        // The close icon reuses the ticket dialog's view id, so the tour layout must declare that
        // same id.
        requireView().findViewById<ImageView>(R.id.imgCloseTicketDialog)
            .setOnClickListener(this)
    }

    override fun setLayoutView(): Int {
        return R.layout.dialog_tour_detail
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgCloseTicketDialog -> dismiss()
        }
    }
}
