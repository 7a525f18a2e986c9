/*
 * Performs a sign-in lookup of one email against a list of servers, one server after another, so
 * each step's mapping sees the response produced by the step before it. Nothing runs until the
 * returned Observable is subscribed, and each server's lookup starts only when the previous step
 * emits.
 */
package unnamed

import com.torrovo.circuit.ncm.signin.lookup.LookupResponse
import rx.internal.operators.OnSubscribeFromIterable
import rx.internal.util.ScalarSynchronousObservable
import rx.functions.Func1
import rx.Observable

internal class LookupService(private val interactorFactory: InteractorFactory) : AuthLookupFinder {

    override fun lookup(servers: Collection<String>,
                        email: String): Observable<LookupResponse> {
        // Seed for the chain: with no servers, reduce emits this seed unchanged, so the caller
        // receives an UnexpectedErrorResponse.
        val startingElement: Observable<LookupResponse> = ScalarSynchronousObservable.create(
                LookupResponse.UnexpectedErrorResponse(servers.joinToString(), email))
        // Each server wraps the previous Observable in a flatMap, e.g. servers [a, b] give seed,
        // then lookup(a) mapped with the seed response, then lookup(b) mapped with a's result; if
        // one lookup emits several items, every later step runs once per item.
        return Observable.unsafeCreate(OnSubscribeFromIterable(servers)).reduce(startingElement) { prev: Observable<LookupResponse>, next: String ->
                prev.flatMap { lookupResponse ->
                    interactorFactory.lookupInteractor(email, next)
                            .map(LookupStatusMapper(lookupResponse, next))
                }
            }
                .flatMap(ObservableUnwrapper)
    }

    /**
     * Identity function used with flatMap to flatten the single Observable emitted by reduce into
     * its responses.
     */
    object ObservableUnwrapper : Func1<Observable<LookupResponse>, Observable<LookupResponse>> {
        override fun call(lazyObservable: Observable<LookupResponse>): Observable<LookupResponse> {
            return lazyObservable
        }
    }
}
