package com.torrovo.circuit.conversations

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.feed.reply.view.ConversationReplyActivity
import com.torrovo.circuit.standin.ShadowJSEngine
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** "Reply" under a message of the feed opens its thread; a reply typed there reaches the server under that message. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ReplyTest {

    @Test
    fun aReplyTypedInTheThreadReachesTheServerUnderItsMessage() {
        val feed = MainScreen.openBobsFeed()

        feed.findViewById<View>(R.id.reply_input_view).performClick()
        // The started intent is kept, not just launched, because its thread id extra names the
        // item the thread belongs to.
        val opened = AppStart.nextStarted(feed)
        val reply = AppStart.start<Activity>(opened)
        assertTrue(reply is ConversationReplyActivity)
        // The thread it was opened for.
        val thread = StandIn.model.item("c-direct-ab", opened.getStringExtra(unnamed.IntentExtras.conversationThreadId)!!)!!
        // The thread's own message must show before composing, as a check that the right thread
        // opened.
        AppStart.await("the thread's message") { thread.text["content"].asString in MainScreen.texts(reply.window.decorView) }
        AppStart.await("the reply's composer") { reply.findViewById<EditText>(R.id.edtTextContent)?.isShown == true }
        reply.findViewById<EditText>(R.id.edtTextContent).setText("Yes, sent it.")
        reply.findViewById<View>(R.id.btnSendMessage).performClick()

        // Items whose text is missing or not a JSON object are skipped by the safe call and the
        // comparison with true.
        AppStart.await("the reply on the server") { StandIn.model.conversations["c-direct-ab"]!!.items.any { it.json["text"]?.let { t -> t.isJsonObject && t.asJsonObject["content"].asString == "Yes, sent it." } == true } }
        // The last item is taken as the reply, so nothing else may be added to the conversation
        // between sending and this read.
        val sent = StandIn.model.conversations["c-direct-ab"]!!.items.last()
        assertEquals("Yes, sent it.", sent.json["text"].asJsonObject["content"].asString)
        // The parent id ties the reply to the message whose thread was opened.
        assertEquals(thread.itemId, sent.parentItemId)
        // Bob's answer in the thread, as the server sends it, joins the feed that is still open.
        val answer = StandIn.model.addTextItem("c-direct-ab", "u-bob", "Great, thanks.", thread.itemId)!!
        // The answer reaches the app as a pushed event: the engine of Alice's session fires the
        // item-add path with the item's JSON as built for "u-alice".
        ShadowJSEngine.engines().first { it.localUserId == "u-alice" }.fire("/conversation/item/add", StandIn.model.itemJsonFor(answer, "u-alice").toString())
        AppStart.await("the answer in the feed") { "Great, thanks." in MainScreen.texts(feed.window.decorView) }
        // Back from the thread, its screen closes.
        reply.onBackPressed()
        // The activity's controller is read from its shadow by reflection so the closed thread
        // screen can be paused, stopped and destroyed.
        ReflectionHelpers.getField<ActivityController<Activity>>(shadowOf(reply), "controller").pause().stop().destroy()
    }
}
