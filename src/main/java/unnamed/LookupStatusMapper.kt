package unnamed

import com.torrovo.circuit.ncm.signin.lookup.LookupResponse
import rx.functions.Func1

/**
 * Keeps the better of the answer so far and the next server's answer (the order of
 * LookupResponseMerger); a success so far is kept as it is.
 */
class LookupStatusMapper(private val previous: LookupResponse, private val server: String) : Func1<LookupResponse, LookupResponse> {
    override fun call(next: LookupResponse): LookupResponse =
        if (previous.type == LookupResponse.LookupResponseType.SUCCESS) previous
        else LookupResponseMerger(null, previous).call(next).toBlocking().single() ?: next
}
