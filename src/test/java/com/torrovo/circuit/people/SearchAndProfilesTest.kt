/*
 * Drives the search, profile and favorites code against the StandIn model, through proxies from
 * one SignedInEngine that JUnit builds anew for each test instance. The profile repository over
 * the user and conversation services is shared by two tests, and the engine's recorded events let
 * a test count favorite notifications. A test that needs another user builds its own engine and
 * closes it itself. tearDown closes the class's engine after each test.
 */
package com.torrovo.circuit.people

import com.torrovo.circuit.start.AppTestRunner
import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.ncm.favorites.conversations.domain.FavoritesInteractorImpl
import com.torrovo.circuit.ncm.userprofile.domain.UserProfileRepository
import com.torrovo.circuit.search.domain.SearchInteractorImpl
import com.torrovo.circuit.standin.StandIn
import kotlinx.coroutines.runBlocking
import net.mirivio.protobuf.search.SearchTerm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.MobileConversationService
import unnamed.CoroutineDispatchers
import unnamed.MobileSearchService
import unnamed.SpaceService
import unnamed.UserSearchService
import unnamed.awaitCallCompletion
import unnamed.awaitResultCall

/**
 * Global search, a user's profile with a chat started from it, and the
 * favorites, through the app's services and repositories on the stand-in.
 */
@RunWith(AppTestRunner::class)
class SearchAndProfilesTest {

    /**
     * Subscribing to the favorited event is what fills engine.events for the count checked in
     * favoritesKeepTheirOrder.
     */
    private val engine = SignedInEngine("bob@standin.test", "bob-pass", "/conversation/favorited")
    private val userSvc = engine.service(UserSearchService::class)
    private val conversationSvc = engine.service(MobileConversationService::class)
    private val searchSvc = engine.service(MobileSearchService::class)
    private val profiles = UserProfileRepository(userSvc, conversationSvc, CoroutineDispatchers())

    @After
    fun tearDown() = engine.close()

    private fun term(text: String, scope: SearchTerm.Scope) = SearchTerm().apply { searchTerm = text; this.scope = scope }

    @Test
    fun unknownUserIsNotFound() = runBlocking {
        try {
            userSvc.getUserById("u-nobody").awaitResultCall()
            fail("an unknown user was found")
        } catch (e: JsCallException) {
            // Walks the cause chain from the exception itself until a null cause, so the not-found
            // marker passes whether it is in the outer message or in a wrapped cause. The cast
            // types the sequence as Throwable so that cause fits it.
            assertTrue(generateSequence(e as Throwable) { it.cause }.any { it.message?.contains("res_UserNotFound") == true })
        }
    }

    @Test
    fun aSecondSearchFindsItsMessages() {
        // The search screen's interactor: each search clears the last one while it starts.
        val interactor = SearchInteractorImpl(searchSvc, conversationSvc)
        // Two terms that hit the same conversation in a row, then one that hits another, all on
        // one interactor, check that each search still answers after the previous one.
        for ((text, title) in listOf("carol" to "c-direct-bc", "lunch" to "c-direct-bc", "draft" to "c-group-team")) {
            var found: List<String>? = null
            // The success callback stores the ids of the conversations found. The error callback
            // stores an empty list, so the wait ends and the assertion fails with the search text
            // in its message.
            interactor.search(term(text, SearchTerm.Scope.ALL), { found = it?.conversations?.map { c -> c.convId } }, { found = emptyList() })
            runMainUntil { found != null }
            assertTrue("$text: $found", title in found!!)
        }
    }

    @Test
    fun favoritesKeepTheirOrder() = runBlocking {
        // The favorites tab's interactor over the conversation and space services.
        val favorites = FavoritesInteractorImpl(conversationSvc, engine.service(SpaceService::class))
        assertTrue(profiles.addToFavorites("c-direct-bc"))
        assertTrue(profiles.addToFavorites("c-group-team"))
        // c-group-team is added second but expected first below, after this sets its index to 0.
        favorites.setLastReadIndex("c-group-team", 0)

        assertEquals(listOf("c-group-team", "c-direct-bc"), favorites.getConversations()!!.map { it.convId })
        // Two additions give two favorited events.
        assertEquals(2, engine.events.count { it.first == "/conversation/favorited" })

        favorites.deleteConversation("c-group-team")
        // After the removal only c-direct-bc is listed, and fetching it by id still works.
        assertEquals(listOf("c-direct-bc"), favorites.getConversations()!!.map { it.convId })
        assertEquals("c-direct-bc", favorites.getConversation("c-direct-bc")!!.convId)
    }

    @Test
    fun favoritingAConversationOfOthersFails() = runBlocking {
        val alice = SignedInEngine("alice@standin.test", "alice-pass")
        try {
            val repository = UserProfileRepository(alice.service(UserSearchService::class), alice.service(MobileConversationService::class), CoroutineDispatchers())
            // The other user's engine tries to favorite a conversation it is not in. The call
            // reports false and no favorite appears under that user's id.
            assertEquals(false, repository.addToFavorites("c-direct-bc"))
            assertEquals(null, StandIn.model.people.favorites["u-alice"]?.firstOrNull())
        } finally {
            // Closed in finally so its call pool stops even when an assertion fails.
            alice.close()
        }
    }
}
