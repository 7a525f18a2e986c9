/*
 * Builds https file-API addresses on the host stored in the session.
 */
package unnamed

import android.net.Uri

/**
 * Build fileId, itemId appended file url.
 */
class FileUrlBuilder(sessionStore: SessionStore) : TextFormatter {

    /**
     * The server address is read once, at construction; a null value leaves the authority empty.
     */
    private val baseUrl: String = sessionStore.serverUrl ?: ""

    /**
     * For example, fileName "a.png", itemId "i1" and fileId "f1" give path /fileapi/a.png with
     * query fileid=f1&itemid=i1. The builder encodes both the path segment and the query values.
     */
    override fun format(fileName: String, itemId: String, fileId: String): String {
        return (Uri.Builder()
                .scheme("https")
                .authority(baseUrl)
                .appendPath("fileapi")
                .appendPath(fileName)
                .appendQueryParameter("fileid", fileId)
                .appendQueryParameter("itemid", itemId)
                .build()
                .toString())
    }
}
