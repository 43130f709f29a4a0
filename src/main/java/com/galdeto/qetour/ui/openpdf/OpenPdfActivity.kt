/*
 * Shows a PDF whose location comes in the launching intent. setupView first enables the back icon
 * in the toolbar, then openPdf reads EXTRA_PDF and EXTRA_TITLE, downloads the file with FileLoader
 * and hands the result to the PDFView. The view fields are bound before the download starts
 * because the load callbacks, which run later, use them. A failed download hides the progress bar
 * and shows a message dialog unless the activity is already destroyed.
 */
package com.galdeto.qetour.ui.openpdf

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractActivity
import com.github.barteksc.pdfviewer.PDFView
import com.krishna.fileloader.FileLoader
import com.krishna.fileloader.listener.FileRequestListener
import com.krishna.fileloader.pojo.FileResponse
import com.krishna.fileloader.request.FileLoadRequest
import java.io.File

class OpenPdfActivity : AbstractActivity() {

    override fun setupView() {
        tool_Bar()
        openPdf()
    }

    /**
     * Makes the title and left icon visible and maps the left icon to the back action.
     */
    private fun tool_Bar() {
        findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgIconLeft).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgIconLeft).setImageResource(R.drawable.img_icon_back)
        findViewById<ImageView>(R.id.imgIconLeft).setOnClickListener { onBackPressed() }
    }

    /**
     * Both are assigned in openPdf, so reading them before setupView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pdfView: PDFView
    lateinit var progressBar: ProgressBar

    private fun openPdf() {
        pdfView = findViewById(R.id.pdf_viewer)
        progressBar = findViewById(R.id.progress_bar)

        if (intent != null) {
            val pdf = intent.getStringExtra(EXTRA_PDF)
            findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra(EXTRA_TITLE)
            // Without a PDF extra, nothing is requested and the progress bar is never shown; only
            // the title is set.
            if (pdf != null) {
                progressBar.visibility = View.VISIBLE
                // Download the PDF into the "qetourPDF" directory, then render it
                FileLoader.with(this)
                        .load(pdf)
                        .fromDirectory("qetourPDF", 4)
                        .asFile(object : FileRequestListener<File> {
                            override fun onLoad(fileLoadRequest: FileLoadRequest, fileResponse: FileResponse<File>) {
                                progressBar.visibility = View.GONE
                                val pdfFile = fileResponse.body
                                // Renders with no password, starting at page 0, with vertical
                                // swiping and double-tap zoom. The empty callbacks do nothing,
                                // onTap returns true so each tap is reported as handled, and once
                                // rendering is done the page is fitted to the view's width.
                                pdfView.fromFile(pdfFile)
                                        .password(null)
                                        .defaultPage(0)
                                        .enableSwipe(true)
                                        .swipeHorizontal(false)
                                        .enableDoubletap(true)
                                        .onDraw { canvas, pageWidth, pageHeight, displayedPage -> }
                                        .onDrawAll { canvas, pageWidth, pageHeight, displayedPage -> }
                                        .onPageError { page, t -> }
                                        .onPageChange { page, pageCount -> }
                                        .onTap { true }
                                        .onRender { nbPages, pageWidth, pageHeight -> pdfView.fitToWidth() }
                                        .enableAnnotationRendering(true)
                                        .invalidPageColor(Color.WHITE)
                                        .load()
                            }

                            override fun onError(fileLoadRequest: FileLoadRequest, throwable: Throwable) {

                                progressBar.visibility = View.GONE
                                // The download can end after the screen is gone, when no dialog can show.
                                if (!isDestroyed) MessageDialog("ไม่พบข้อมูล")
                            }
                        })
            }
        }
    }

    override fun setLayoutView(): Int {
        return R.layout.activity_openpdf
    }

    companion object {

        /**
         * Intent extra keys that a caller sets when starting this activity: EXTRA_PDF holds the
         * file location to load and EXTRA_TITLE holds the toolbar text.
         */
        const val EXTRA_PDF = "extra_pdf"
        const val EXTRA_TITLE = "extra_title"
    }


}
