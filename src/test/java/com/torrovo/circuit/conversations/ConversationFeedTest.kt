package com.torrovo.circuit.conversations

import android.app.Activity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.feed.view.ConversationFeedActivity
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Job 6: a conversation opened from the list shows its feed; a message typed and sent reaches the server and the feed. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ConversationFeedTest {

    @Test
    fun openedConversationShowsItsMessagesAndASentMessageJoinsThem() {
        val feed = MainScreen.openBobsFeed()
        assertTrue(feed is ConversationFeedActivity)

        feed.findViewById<EditText>(R.id.edtTextContent).setText("Lunch at noon?")
        feed.findViewById<android.view.View>(R.id.btnSendMessage).performClick()

        AppStart.await("the sent message in the feed") { "Lunch at noon?" in MainScreen.texts(feed.window.decorView) }
        val sent = StandIn.model.conversations["c-direct-ab"]!!.items.last()
        assertEquals("Lunch at noon?" to "u-alice", sent.json["text"].asJsonObject["content"].asString to sent.json["creatorId"].asString)
    }
}
