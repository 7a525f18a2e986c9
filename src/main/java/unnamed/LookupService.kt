package unnamed

import com.torrovo.circuit.ncm.signin.lookup.LookupResponse
import rx.internal.operators.OnSubscribeFromIterable
import rx.internal.util.ScalarSynchronousObservable
import rx.functions.Func1

internal class LookupService(private val interactorFactory: InteractorFactory) : AuthLookupFinder {

    override fun lookup(servers: Collection<String>,
                        email: String): mz5<LookupResponse> {
        // The seed lists every server with an unexpected error. With no servers, this seed is the
        // result.
        val startingElement: mz5<LookupResponse> = ScalarSynchronousObservable.create(
                LookupResponse.UnexpectedErrorResponse(servers.toList(), email))
        // Servers are taken in collection order. The lambda receives the response stream built so
        // far and the next server. Each server's lookup result is mapped together with the
        // previous response.
        return mz5.L(OnSubscribeFromIterable(servers)).z(startingElement) { prev: mz5<LookupResponse>, next: String ->
                prev.p { lookupResponse ->
                    interactorFactory.lookupInteractor(email, next)
                            .map(LookupStatusMapper(lookupResponse, next))
                }
            }
                .p(ObservableUnwrapper)
    }

    /**
     * Returns its argument unchanged. The nested stream is passed on as it is.
     */
    object ObservableUnwrapper : Func1<mz5<LookupResponse>, mz5<LookupResponse>> {
        override fun call(lazyObservable: mz5<LookupResponse>): mz5<LookupResponse> {
            return lazyObservable
        }
    }
}
