package com.torrovo.circuit.search.domain

import com.torrovo.circuit.sdk.model.SearchResult
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.Label
import net.mirivio.protobuf.search.SearchTerm
import net.mirivio.protobuf.search.SearchTerm.Scope
import unnamed.AppLogger
import unnamed.Callable2
import unnamed.Completable
import unnamed.CompletableDefer
import unnamed.ConversationService2
import unnamed.InvokingSubscriber
import unnamed.MobileSearchService
import rx.Observable
import unnamed.SchedulerHolder
import unnamed.SearchInteractor
import rx.Single
import unnamed.SubscribeAfterOther
import unnamed.asCompletable
import unnamed.awaitFirst
import unnamed.toSingle
import unnamed.wrapObservable

class SearchInteractorImpl(
    private val searchSvc: MobileSearchService,
    private val conversationSvc: ConversationService2
) : SearchInteractor {

    /**
     * Built once on first use; every caller of getScopes shares this cached observable.
     */
    private val scopes by lazy { Observable.from(listOf(Scope.ALL, Scope.CONVERSATIONS, Scope.PEOPLE, Scope.FILES)).cache() }

    override fun clearSearch() {
        AppLogger.info("SearchInteractorImpl", "clearing search")

        // Fire and forget on the io scheduler: the caller gets no result, and the outcome is only
        // logged.
        Observable.create<Unit> { subscriber ->
            searchSvc.clearSearch()
            subscriber.onNext(Unit)
            subscriber.onCompleted()
        }.subscribeOn(SchedulerHolder.io()).subscribe(ClearSuccessHandler, ClearErrorHandler)
    }

    override fun filterLabels(filter: String): Observable<Label> {
        // Each emitted Label array is flattened into single Label emissions.
        val labels = conversationSvc
            .getFilteredLabels(filter)
            .awaitFirst()
            .flatMap(LabelsToObservable)
        return labels.wrapObservable()
    }

    override fun getScopes() = scopes

    override fun getConversation(userId: String): Single<Conversation> {
        return conversationSvc.getDirectConversation(userId).toSingle()
    }

    override fun search(
        query: SearchTerm,
        successSearchHandler: (SearchResult?) -> Unit,
        errorSearchHandler: (Array<String>?) -> Unit
    ) {
        val awaitClear = searchSvc.clearSearch().asCompletable()

        // Deferred so that searchSync runs only on subscription, not when search() is called.
        val awaitSearch = awaitClear.mergeWith(
            Completable.create(CompletableDefer(Callable2 { searchSvc.searchSync(query).awaitFirst().toCompletable() }))
        )

        // Deferred so that searchResults is read only when subscribed.
        val results = Observable.defer(Callable2 { searchSvc.searchResults().awaitFirst() })

        // On failure errorSearchHandler gets an empty array, never null, and the Throwable is
        // dropped.
        Observable.create(SubscribeAfterOther(results, awaitSearch.toObservable<Any>()))
            .subscribe(
                InvokingSubscriber(successSearchHandler), ErrorCallbackWrapper(errorSearchHandler)
            )
    }
}
