/*
 * Maps a lookup result, expected to be an array of LookupResponse, to its first element.
 */
package unnamed

import com.torrovo.circuit.ncm.signin.lookup.LookupResponse

class LookupResponseExtractor<T,R> : MapFunction<T?, R?>{
    override fun call(result: T?): R? {
        return (result as Array<LookupResponse>)[0] as R?
    }

    companion object {
        @JvmField
        val INSTANCE = LookupResponseExtractor<Any, Any>()
    }
}
