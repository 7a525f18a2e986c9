package unnamed

/** URL helpers of the HTTP side (file downloads). */
object HttpUtility {

    /**
     * [url] as an absolute https address: an address with a scheme is kept, a relative one (such
     * as `fileapi?fileid=...` in an attachment) is resolved against [serverUrl].
     */
    @JvmStatic
    fun normalizeUrl(url: String, serverUrl: String?): String {
        if (url.contains("://") || serverUrl.isNullOrEmpty()) {
            return url
        }
        val base = if (serverUrl.contains("://")) serverUrl else "https://$serverUrl"
        return base.trimEnd('/') + "/" + url.trimStart('/')
    }
}
