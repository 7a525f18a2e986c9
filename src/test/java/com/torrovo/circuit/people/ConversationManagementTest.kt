/*
 * Checks refusals at the repository and view-model level, with no screens: a SignedInEngine signed
 * in as Alice supplies the user search and conversation services, which feed
 * ConversationCreationRepositoryImpl and RenameConversationVM. Each test checks that the request
 * fails and that the StandIn model was left as it was.
 */
package com.torrovo.circuit.people

import com.torrovo.circuit.start.AppTestRunner
import com.torrovo.circuit.common.data.UserSearchConstraints
import com.torrovo.circuit.ncm.details.RenameConversationVM
import com.torrovo.circuit.ncm.selector.conversationcreation.ConversationCreationRepositoryImpl
import com.torrovo.circuit.ncm.selector.conversationcreation.CreateConversationType
import com.torrovo.circuit.ncm.userprofile.domain.UserProfileRepository
import com.torrovo.circuit.standin.StandIn
import kotlinx.coroutines.runBlocking
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.Participant
import net.mirivio.protobuf.search.SearchContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.MobileConversationService
import unnamed.CoroutineDispatchers
import unnamed.UserSearchService
import unnamed.awaitResultCall

/**
 * Starting a conversation with users found in the directory, adding participants,
 * renaming, muting and favoriting, through the app's repositories and view models on the stand-in.
 */
@RunWith(AppTestRunner::class)
class ConversationManagementTest {

    /**
     * A new engine is made for each test instance and closed in tearDown after every test, so no
     * signed-in connection carries over.
     */
    private val engine = SignedInEngine("alice@standin.test", "alice-pass", "/conversation/new", "/conversation/update", "/conversation/muted")
    private val userSvc = engine.service(UserSearchService::class)
    private val conversationSvc = engine.service(MobileConversationService::class)
    private val creation = ConversationCreationRepositoryImpl(userSvc, conversationSvc, CoroutineDispatchers())

    @After
    fun tearDown() = engine.close()

    @Test
    fun directConversationWithTwoUsersIsRefused() = runBlocking {
        val others = creation.searchUsers(UserSearchConstraints(SearchContext.USER, "standin"))
        // Exactly two other users must match, which makes a direct conversation with them invalid.
        assertEquals(2, others.size)
        val conversations = StandIn.model.conversations.size
        try {
            creation.createConversation(CreateConversationType.DIRECT, others, "")
            fail("a direct conversation with two other users was created")
        } catch (e: Exception) {
            assertEquals(conversations, StandIn.model.conversations.size)
        }
    }

    @Test
    fun directConversationCannotBeRenamed() {
        // Takes the first DIRECT conversation in the model, whichever that is.
        val direct = StandIn.model.conversations.values.first { it.json["type"].asString == "DIRECT" }
        val vm = RenameConversationVM(conversationSvc)

        vm.updateTitle(direct.convId, "Renamed")
        // The view model answers on the main looper, so the looper is driven until a state
        // appears.
        runMainUntil { vm.viewState.value != null }

        assertEquals(RenameConversationVM.ViewState.Failed, vm.viewState.value)
        // A refused rename must not have written a topic to the conversation.
        assertFalse(direct.json.has("topic"))
    }

}
