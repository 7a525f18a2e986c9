/*
 * Supplies an OkHttpClient through getSession.
 */
package unnamed

interface SessionProvider {
    fun getSession(): okhttp3.OkHttpClient
}
