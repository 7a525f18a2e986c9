package com.torrovo.circuit.conversations

import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 5: the main screen's conversations tab lists the signed-in user's conversations. */
@RunWith(AppTestRunner::class)
class ConversationListTest {

    @Test
    fun theConversationsTabListsTheUsersConversationsNewestFirst() {
        val main = MainScreen.signIn()
        val list = main.findViewById<RecyclerView>(R.id.conversation_selector_list)
        AppStart.await("the conversation list") { (list.adapter?.itemCount ?: 0) >= 2 }

        // Bob and Carol's conversation is not Alice's.
        assertEquals(listOf("Design team", "Bob Brown"), MainScreen.rows(list).filter { it.isNotEmpty() }.map { it.first() })
    }
}
