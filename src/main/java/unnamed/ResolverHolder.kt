/*
 * Hands the same delegate EventListener to every OkHttp call and ignores the call itself.
 */
package unnamed

class ResolverHolder(val delegate: okhttp3.EventListener) : okhttp3.EventListener.Factory {
    override fun create(item: okhttp3.Call): okhttp3.EventListener = delegate
}
