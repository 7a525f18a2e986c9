/*
 * Declares intercept, which takes the nested type a and returns jn5; both intercept and a.a(fn5)
 * can throw IOException.
 */
package unnamed

import java.io.IOException

interface an5 {

    @Throws(IOException::class)
    fun intercept(chain: a): jn5

    interface a {

        fun c(): fn5

        fun call(): im5

        fun b(): nm5

        @Throws(IOException::class)
        fun a(request: fn5): jn5
    }
}
