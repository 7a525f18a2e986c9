package unnamed

import okhttp3.OkHttpClient

/**
 * Returns a NetworkSession; implementations decide how it is created or reused.
 */
interface SessionProvider {
    fun getSession(): OkHttpClient
}
