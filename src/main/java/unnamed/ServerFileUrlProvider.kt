package unnamed

import android.net.Uri

class ServerFileUrlProvider(sessionStore: TenantSettings) : StringTransformer {
    val serverUrl: String

    /**
     * {@inheritDoc}
     */
    override fun transform(fileId: String): String {
        return Uri.Builder().scheme("https")
            .authority(serverUrl)
            .appendPath("fileapi")
            .appendQueryParameter("fileid",
                fileId)
            .build()
            .toString()
    }

    /**
     * Makes a new instance.
     *
     * @param sessionStore the storage for obtaining setting information.
     */
    init {
        // Read once here, so later server changes are not seen. A session of another type throws
        // ClassCastException.
        val url = (sessionStore as SessionStore).serverUrl
        this.serverUrl = url?: ""
    }
}
