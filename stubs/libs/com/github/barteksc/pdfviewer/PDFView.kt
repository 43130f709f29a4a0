// Stands in for android-pdf-viewer's PDFView (its native renderer does not run here).
// Local replacement written from the app's calls: load() reads the file, counts its pages,
// reports them through onRender and shows plainly that the document is open; a file that is
// not a PDF goes to onPageError.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.barteksc.pdfviewer.listener.OnDrawListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.listener.OnRenderListener
import com.github.barteksc.pdfviewer.listener.OnTapListener
import java.io.File
import java.io.IOException

class PDFView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    constructor(context: Context) : this(context, null)

    private var shown: String? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = 16 * resources.displayMetrics.density
    }

    fun fromFile(file: File) = Configurator(file)

    fun fitToWidth() = invalidate()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text = shown ?: return
        canvas.drawColor(Color.WHITE)
        canvas.drawText(text, paint.textSize, paint.textSize * 2, paint)
    }

    inner class Configurator(private val file: File) {
        private var defaultPage = 0
        private var onPageError: OnPageErrorListener? = null
        private var onPageChange: OnPageChangeListener? = null
        private var onRender: OnRenderListener? = null

        /**
         * The password is ignored, unlike the library, which uses it to open an encrypted file; so
         * are the swipe, tap, draw and annotation settings below.
         */
        fun password(password: String?) = this
        fun defaultPage(page: Int) = apply { defaultPage = page }
        fun enableSwipe(enable: Boolean) = this
        fun swipeHorizontal(horizontal: Boolean) = this
        fun enableDoubletap(enable: Boolean) = this
        fun onDraw(listener: OnDrawListener) = this
        fun onDrawAll(listener: OnDrawListener) = this
        fun onPageError(listener: OnPageErrorListener) = apply { onPageError = listener }
        fun onPageChange(listener: OnPageChangeListener) = apply { onPageChange = listener }
        fun onTap(listener: OnTapListener) = this
        fun onRender(listener: OnRenderListener) = apply { onRender = listener }
        fun enableAnnotationRendering(enable: Boolean) = this
        fun invalidPageColor(color: Int) = this

        /**
         * The library decodes and draws pages in the background; this reads the file on the
         * calling thread and shows only its name and page count.
         */
        fun load() {
            val pages = try {
                val text = String(file.readBytes(), Charsets.ISO_8859_1)
                if (!text.startsWith("%PDF")) throw IOException("Not a PDF: ${file.name}")
                Regex("/Type ?/Page(?!s)").findAll(text).count()
            } catch (e: Exception) {
                shown = null
                invalidate()
                onPageError?.onPageError(0, e)
                return
            }
            shown = "PDF: ${file.name} · $pages pages"
            invalidate()
            onRender?.onInitiallyRendered(pages, width.toFloat(), height.toFloat())
            onPageChange?.onPageChanged(defaultPage, pages)
        }
    }
}
