// Stands in for the File-Loader library's listener (not served by any registry).
// Local replacement written from the app's calls.
package com.krishna.fileloader.listener

import com.krishna.fileloader.pojo.FileResponse
import com.krishna.fileloader.request.FileLoadRequest

interface FileRequestListener<T> {
    fun onLoad(fileLoadRequest: FileLoadRequest, fileResponse: FileResponse<T>)
    fun onError(fileLoadRequest: FileLoadRequest, throwable: Throwable)
}
