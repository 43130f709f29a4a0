// Stands in for the File-Loader library (com.krishna.fileloader, not served by any registry).
// Local replacement written from the app's calls: downloads a URL with OkHttp off the main thread
// into a folder of the app's storage and reports the file or the failure on the main thread.
package com.krishna.fileloader

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.krishna.fileloader.listener.FileRequestListener
import com.krishna.fileloader.pojo.FileResponse
import com.krishna.fileloader.request.FileLoadRequest
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

class FileLoader private constructor(private val context: Context) {

    private var url = ""
    private var directory = ""
    private var directoryType = DIR_INTERNAL

    fun load(url: String): FileLoader = apply { this.url = url }

    fun fromDirectory(directory: String, directoryType: Int): FileLoader = apply {
        this.directory = directory
        this.directoryType = directoryType
    }

    fun asFile(listener: FileRequestListener<File>) {
        val request = FileLoadRequest(url)
        Thread {
            val result: Any = try { download() } catch (t: Throwable) { t }
            Handler(Looper.getMainLooper()).post {
                if (result is File) listener.onLoad(request, FileResponse(result))
                else listener.onError(request, result as Throwable)
            }
        }.start()
    }

    private fun download(): File {
        val base = if (directoryType == DIR_EXTERNAL_PRIVATE) context.getExternalFilesDir(null) ?: context.filesDir else context.filesDir
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for $url")
            val folder = File(base, directory).apply { mkdirs() }
            val file = File(folder, response.request().url().pathSegments().last().ifEmpty { "download" })
            file.outputStream().use { response.body()!!.byteStream().copyTo(it) }
            return file
        }
    }

    companion object {
        /** Directory types: the app's internal files folder, or its private external folder. */
        const val DIR_INTERNAL = 1
        const val DIR_EXTERNAL_PRIVATE = 4

        private val client = OkHttpClient()

        fun with(context: Context): FileLoader = FileLoader(context.applicationContext)
    }
}
