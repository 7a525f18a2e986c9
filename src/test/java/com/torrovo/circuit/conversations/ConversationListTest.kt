package com.torrovo.circuit.conversations

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.selector.presentation.SelectorItemType
import com.torrovo.circuit.people.People
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.ItemComparator
import unnamed.SelectorItem

/** The main screen's conversations tab lists the signed-in user's conversations. */
@RunWith(AppTestRunner::class)
class ConversationListTest {

    @Test
    fun theConversationsTabListsTheUsersConversationsNewestFirst() {
        val main = MainScreen.signIn()
        val list = main.findViewById<RecyclerView>(R.id.conversation_selector_list)
        AppStart.await("the conversation list") { (list.adapter?.itemCount ?: 0) >= 2 }

        // Bob and Carol's conversation is not Alice's.
        assertEquals(listOf("Design team", "Bob Brown"), MainScreen.rows(list).filter { it.isNotEmpty() }.map { it.first() })
        // Each row's second line: the conversation's last message.
        assertTrue(MainScreen.rows(list).filter { it.isNotEmpty() }.map { it.joinToString("|") }.let { rows ->
            "Here is the first draft." in rows[0] && "Yes, I will share it in the team conversation." in rows[1] })

        // The filter button: the filters, of which "Direct" leaves the direct conversations.
        shadowOf(main).clickMenuItem(R.id.action_filter)
        val filters = { People.views(main.window.decorView).firstOrNull { it.id == R.id.filters_recycler_view && it.isShown } as RecyclerView? }
        AppStart.await("the filters") { filters()?.let { "Direct" in MainScreen.texts(it) } == true }
        People.views(filters()!!).first { it is TextView && it.text == "Direct" }.performClick()
        AppStart.await("the direct conversations only") { MainScreen.rows(list).filter { it.isNotEmpty() }.map { it.first() } == listOf("Bob Brown") }
    }

    /** Two conversations last changed at the same time compare one way round, not before each other. */
    @Test
    fun conversationsChangedAtTheSameTimeHaveOneOrder() {
        val (a, b) = listOf("a", "b").map { object : SelectorItem(it, it, 0, false, false, Avatar.Empty, false) { override val type = SelectorItemType.MESSAGE } }
        assertEquals(-ItemComparator().compare(a, b), ItemComparator().compare(b, a))
    }
}
