package unnamed

/**
 * Simple [UiResult.Triple] subclass that
 * carries a resource ID, an email and a URL.
 */
class StringTriple(resIdString: String, email: String, url: String) : UiResult.Triple<String, String, String>(resIdString, email, url) {

    /**
     * Values are read once at construction, in constructor order.
     */
    val resId: String = data1
    val email: String = data2
    val url: String = data3
}
