package unnamed

/**
 * A cookie jar that does nothing.
 */
class EmptyCookieJar : ItemStore2 {
    /**
     * Always empty, since saveItems discards whatever it is given.
     */
    override fun loadItems(url: RequestUrl): List<WebCookie> {
        return emptyList()
    }

    override fun saveItems(url: RequestUrl, cookies: List<WebCookie>) {
        // do nothing
    }
}
