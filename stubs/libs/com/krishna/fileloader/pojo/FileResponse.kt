// Stands in for the File-Loader library's response (not served by any registry).
// Local replacement written from the app's calls.
package com.krishna.fileloader.pojo

class FileResponse<T>(val body: T)
