/*
 * Passes the result to the Single emitter as a success. Null passes through; a non-null value of
 * another type throws ClassCastException.
 */
package unnamed

import com.torrovo.circuit.sdk.model.ConversationSearchData
import rx.SingleEmitter

class SearchResultCallback<T>(private val callback: SingleEmitter<in ConversationSearchData?>) :
    rx.functions.Action1<T> {
    override fun call(result: T) {
        callback.onSuccess(result as ConversationSearchData?)
    }
}
