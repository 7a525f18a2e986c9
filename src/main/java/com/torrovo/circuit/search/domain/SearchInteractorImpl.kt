/*
 * Implements the search interactor over the search and conversation services and turns their
 * results into RxJava streams. clearSearch runs the service's clear on the IO scheduler and
 * reports through the shared log handlers. search clears and starts a search before it reads
 * results, then hands them to the caller's callbacks. Label filtering flattens the service's label
 * array into single labels, and the scopes come from one lazily built, cached stream.
 */
package com.torrovo.circuit.search.domain

import com.torrovo.circuit.sdk.model.SearchResult
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.Label
import net.mirivio.protobuf.search.SearchTerm
import net.mirivio.protobuf.search.SearchTerm.Scope
import unnamed.AppLogger
import rx.Completable
import unnamed.MobileConversationService
import unnamed.InvokingSubscriber
import unnamed.MobileSearchService
import rx.Observable
import rx.schedulers.Schedulers
import unnamed.SearchInteractor
import rx.Single
import unnamed.toCompletable
import unnamed.toObservable
import unnamed.toSingle

class SearchInteractorImpl(
    private val searchSvc: MobileSearchService,
    private val conversationSvc: MobileConversationService
) : SearchInteractor {

    /**
     * Built on first access, and cache() replays the four scopes to every later subscriber. The
     * getter has its own JVM name, so it stays apart from the getScopes override.
     */
    @get:JvmName("getCachedScopes")
    private val scopes by lazy { Observable.from(listOf(Scope.ALL, Scope.CONVERSATIONS, Scope.PEOPLE, Scope.FILES)).cache() }

    override fun clearSearch() {
        AppLogger.info("SearchInteractorImpl", "clearing search")

        Observable.create<Unit> { subscriber ->
            searchSvc.clearSearch()
            subscriber.onNext(Unit)
            subscriber.onCompleted()
        }.subscribeOn(Schedulers.io()).subscribe(ClearSuccessHandler, ClearErrorHandler)
    }

    override fun filterLabels(filter: String): Observable<Label> {
        val labels = conversationSvc
            .getFilteredLabels(filter)
            .toObservable()
            .flatMap(LabelsToObservable)
        return labels
    }

    override fun getScopes() = scopes

    override fun getConversation(userId: String): Single<Conversation> {
        // Throws IllegalArgumentException if the service returns null, and the stream fails the
        // same way if it emits null.
        return requireNotNull(conversationSvc.getDirectConversation(userId)).toSingle().map { requireNotNull(it) }
    }

    override fun search(
        query: SearchTerm,
        successSearchHandler: (SearchResult?) -> Unit,
        errorSearchHandler: (Array<String>?) -> Unit
    ) {
        val awaitClear = searchSvc.clearSearch().toCompletable()

        // Completes only after both the clear and the deferred start have completed; defer
        // postpones the startSearch call until subscription.
        val awaitSearch = awaitClear.mergeWith(
            Completable.defer { searchSvc.startSearch(listOf(query), emptyList(), false).toObservable().toCompletable() }
        )

        val results = Observable.defer { searchSvc.searchResult().toObservable() }

        // Results are read only after awaitSearch completes, and any failure reaches the caller as
        // an empty string array.
        awaitSearch.andThen(results)
            .subscribe(
                { successSearchHandler(it) }, ErrorCallbackWrapper(errorSearchHandler)
            )
    }
}
