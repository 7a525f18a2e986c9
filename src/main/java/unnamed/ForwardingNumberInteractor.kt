package unnamed

import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData
import net.mirivio.protobuf.search.SearchTerm
import net.mirivio.protobuf.user.User
import rx.Completable
import rx.Observable

/**
 * The data of the forwarding number search: the users that the server's search (mobileSearchSvc)
 * finds for a name or number, the immediate forwarding of mobileCstaSvc, and the number last
 * chosen, kept in [store].
 */
class ForwardingNumberInteractor(
    private val searchService: MobileSearchService,
    private val cstaService: MobileCstaService,
    private val store: ForwardingNumberStore
) : ForwardingSettingsApi {

    /** The users that the last search found; [getUser] emits them. */
    @Volatile
    private var users: List<User> = emptyList()

    override fun reset() {
        users = emptyList()
    }

    override fun getUser(): Observable<User> = Observable.from(users)

    override fun getForwardingNumber(): Observable<String> = Observable.fromCallable { store.forwardingNumber }

    /** Searches the people matching [name]; emits [name] once the found users can be read. */
    override fun getForwardingFor(name: String): Observable<String> {
        val term = SearchTerm()
        term.setScope(SearchTerm.Scope.PEOPLE)
        term.setSearchTerm(name)
        return searchService.startSearch(listOf(term), emptyList(), false).toObservable()
            .flatMap { searchService.searchResult().toObservable() }
            .map { result ->
                users = result.users
                name
            }
    }

    override fun setForwardingNumber(name: String) {
        store.forwardingNumber = name
    }

    override fun getForwardingData(): Observable<ForwardingData> =
        cstaService.getForwardingImmediate().toObservable().map { it ?: ForwardingData() }

    override fun setForwardingEnabled(forwardingEnabled: Boolean, customForwardingNumber: String): Completable =
        cstaService.setForwardingImmediate(forwardingEnabled, customForwardingNumber).toCompletable()
}
