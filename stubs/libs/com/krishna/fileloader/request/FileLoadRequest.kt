// Stands in for the File-Loader library's request (not served by any registry).
// Local replacement written from the app's calls.
package com.krishna.fileloader.request

class FileLoadRequest(val url: String)
