/*
 * UI result carrying one URL string, readable as url.
 */
package unnamed

class UrlEvent(url: String) : UiResult.Data<String>(url) {
    val url: String

    init {
        this.url = url
    }
}
