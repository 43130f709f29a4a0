// Stands in for the callback interfaces of android-pdf-viewer (not served by any registry).
// Local replacement written from the app's calls (the lambdas of OpenPdfActivity).
package com.github.barteksc.pdfviewer.listener

import android.graphics.Canvas
import android.view.MotionEvent

fun interface OnDrawListener {
    fun onLayerDrawn(canvas: Canvas, pageWidth: Float, pageHeight: Float, displayedPage: Int)
}

fun interface OnPageErrorListener {
    fun onPageError(page: Int, t: Throwable)
}

fun interface OnPageChangeListener {
    fun onPageChanged(page: Int, pageCount: Int)
}

fun interface OnTapListener {
    fun onTap(e: MotionEvent): Boolean
}

fun interface OnRenderListener {
    fun onInitiallyRendered(nbPages: Int, pageWidth: Float, pageHeight: Float)
}
