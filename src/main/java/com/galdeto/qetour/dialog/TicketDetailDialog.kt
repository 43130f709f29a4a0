/*
 * Shows a ticket detail dialog fragment with an optional banner image, a close icon and a share
 * action. Instances come from the Builder object, which copies its stored banner URL into a new
 * dialog. The view setup then loads that URL into the banner image view and wires both clickable
 * views to this fragment's onClick.
 */
package com.galdeto.qetour.dialog

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractDialogFragment
import com.galdeto.qetour.utils.GlideLoder
import com.bumptech.glide.request.RequestOptions

class TicketDetailDialog : AbstractDialogFragment(), View.OnClickListener {
    private var url_banner: String = ""

    override fun setupView() {
        setListener()
        setupViewBanner()
    }

    private fun setupViewBanner() {
        val url = this.url_banner
        // A blank URL leaves the banner view as the layout defines it and starts no image load.
        if (url.isNotBlank()) {
            GlideLoder.loadSquare(
                requireContext(),
                url,
                RequestOptions(),
                requireView().findViewById(R.id.imgBannerTicketDialog)
            )
        }
    }

    private fun setListener() {
        requireView().findViewById<ImageView>(R.id.imgCloseTicketDialog)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSharePromotion)
            .setOnClickListener(this)
    }

    override fun setLayoutView(): Int {
        return R.layout.dialog_ticket_detail
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgCloseTicketDialog -> dismiss()
            R.id.tvSharePromotion -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Promotion Example Travel")
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://www.travel-company.example/"
                )
                // Wrapping the intent in a chooser lets the user pick, each time, any app that
                // accepts plain-text sends.
                startActivity(Intent.createChooser(shareIntent, "Share Promotion"))
            }
        }
    }

    /**
     * Builder is a singleton, so its URL persists between builds: calling build() without
     * setBannerURL reuses the URL from the previous call.
     */
    object Builder {
        var url_banner: String = ""

        fun setBannerURL(url: String): Builder {
            url_banner = url
            return this
        }

        fun build(): TicketDetailDialog {
            val dialog = TicketDetailDialog()
            dialog.url_banner = url_banner
            return dialog
        }
    }
}
