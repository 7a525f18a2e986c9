/*
 * Single-method supplier of an OkHttpClient, usable as a Kotlin lambda.
 */
package unnamed

import okhttp3.OkHttpClient

fun interface ValueSupplier {
    fun get(): OkHttpClient
}
