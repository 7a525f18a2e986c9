/*
 * Maps a lookup response to an Observable. A SUCCESS response is wrapped as a single-value
 * observable. Any other type calls the stream factory and flat-maps its items through a
 * LookupResponseMerger built from this mapper and the response.
 */
package unnamed

import com.torrovo.circuit.ncm.signin.lookup.LookupResponse
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousObservable
import rx.Observable

internal class LookupResponseMapper<T, R>(val source: LookupService, val stream: Function0<Observable<*>>) : Func1<LookupResponse, Any> {
        override fun call(lookupResponse: LookupResponse): Any {
            return when (lookupResponse.type) {
                LookupResponse.LookupResponseType.SUCCESS -> ScalarSynchronousObservable.create(lookupResponse)

                else -> stream().flatMap(LookupResponseMerger(this, lookupResponse))
            }
        }
    }
