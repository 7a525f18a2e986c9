package com.torrovo.circuit.conversations

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.ncm.feed.reply.view.ConversationReplyActivity
import com.torrovo.circuit.ncm.feed.view.ConversationFeedActivity
import com.torrovo.circuit.standin.ServerModel
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.standin.StandInHttpServer
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import unnamed.IntentExtras
import java.time.Duration

/**
 * A conversation opened from the list shows its feed; a message typed and sent reaches the server and the feed;
 * the toolbar's topics panel lists its topics and opens one's thread.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ConversationFeedTest {

    @Test
    fun openedConversationShowsItsMessagesAndASentMessageJoinsThem() {
        // Bob's two topics (messages with a subject); a reply makes the older one the latest.
        lateinit var budget: ServerModel.Item
        val feed = MainScreen.openBobsFeed {
            budget = StandIn.model.addTextItem("c-direct-ab", "u-bob", "Numbers for Q3", subject = "Budget")!!
            StandIn.model.addTextItem("c-direct-ab", "u-bob", "Ship on Friday", subject = "Release plan")
            StandIn.model.addTextItem("c-direct-ab", "u-bob", "Updated", budget.itemId)
        }
        assertTrue(feed is ConversationFeedActivity)
        // Like Bob's message from the feed, then tap the like again to take it back.
        val like = { feed.findViewById<RecyclerView>(R.id.conversation_feed_list).let { l -> MainScreen.rows(l); (0 until l.childCount).map { l.getChildAt(it) } }
            .first { "Yes, I will share it in the team conversation." in MainScreen.texts(it) }.findViewById<android.widget.CheckBox>(R.id.like_btn) }
        val likes = { StandIn.model.item("c-direct-ab", "i-2")!!.text.getAsJsonArray("likedByUsers")?.map { it.asString } ?: emptyList() }
        like().performClick()
        AppStart.await("the like kept and shown") { likes() == listOf("u-alice") && like().isChecked }
        like().performClick()
        AppStart.await("the like taken back") { likes().isEmpty() && !like().isChecked }

        feed.findViewById<EditText>(R.id.edtTextContent).setText("Lunch at noon?")
        feed.findViewById<android.view.View>(R.id.btnSendMessage).performClick()

        AppStart.await("the sent message in the feed") { "Lunch at noon?" in MainScreen.texts(feed.window.decorView) }
        val sent = StandIn.model.conversations["c-direct-ab"]!!.items.last()
        assertEquals("Lunch at noon?" to "u-alice", sent.json["text"].asJsonObject["content"].asString to sent.json["creatorId"].asString)

        // The toolbar's topics item opens the panel: the topics, latest reply first; a tap closes it and opens that thread.
        // (The drawer slides as frames are drawn.)
        val frames = { repeat(10) { feed.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        feed.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_topics_listing, 0)
        val drawer = (feed as ConversationFeedActivity).drawerLayout
        val topics = feed.findViewById<RecyclerView>(R.id.topic_listing_recycler_view)
        AppStart.await("the topics panel") { frames(); drawer.isDrawerOpen(GravityCompat.END) && MainScreen.rows(topics).flatten().filter { it in setOf("Budget", "Release plan") } == listOf("Budget", "Release plan") }
        (0 until topics.childCount).map { topics.getChildAt(it) }.first { "Budget" in MainScreen.texts(it) }.performClick()
        frames()
        val thread = AppStart.nextStarted(feed)
        assertEquals(ConversationReplyActivity::class.java.name to budget.itemId, thread.component?.className to thread.getStringExtra(IntentExtras.conversationThreadId))
        assertTrue(!drawer.isDrawerOpen(GravityCompat.END))
        val reply = AppStart.start<Activity>(thread)
        AppStart.await("the topic's thread") { MainScreen.texts(reply.window.decorView).containsAll(listOf("Numbers for Q3", "Updated")) }
    }

    /** A link to a conversation, with the session kept: on the user's server (its host; the setting also names the port) it opens the feed, elsewhere "No access"; back from the feed, that main screen lists the user's conversations; a call link's feed starts its call. */
    @Test
    fun aLinkToAConversationOnTheUsersServerOpensItsFeed() {
        // the main screen in front (its controller, kept on the activity's shadow): as on a phone, the splash covers it and the link's new task ends it
        var front = ReflectionHelpers.getField<ActivityController<MainActivity>>(shadowOf(MainScreen.signIn()), "controller")
        val app = RuntimeEnvironment.getApplication()
        val open = { address: String, path: String ->
            front.pause().stop()
            val splash = AppStart.start<Activity>(Intent(Intent.ACTION_VIEW, Uri.parse("https://$address/#/$path"))
                .setComponent(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component))
            val cm = app.getSystemService(ConnectivityManager::class.java)
            shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) }
            // the main screen the link is handed to (the sign-in's splash, listening too, opens a plain one)
            var main: Intent? = null
            AppStart.await("the main screen with the link") {
                main = generateSequence { shadowOf(splash).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
                main != null
            }
            front.get().finish()
            front.destroy()
            front = Robolectric.buildActivity(MainActivity::class.java, main!!).setup()
            front.get()
        }
        val feeds = { activity: Activity -> generateSequence { shadowOf(activity).nextStartedActivity }.filter { it.component?.className == ConversationFeedActivity::class.java.name }.toList() }
        val elsewhere = open("elsewhere.test", "conversation/c-group-team")
        AppStart.await("No access") { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == "No access" } == true }
        assertEquals(0, feeds(elsewhere).size)

        val main = open(StandInHttpServer.start().address, "conversation/c-group-team")
        var feed: Intent? = null
        AppStart.await("the conversation's feed") { feed = feeds(main).firstOrNull(); feed != null }
        assertEquals("c-group-team", feed!!.getStringExtra(IntentExtras.conversationId))
        // Back from the feed, the link's main screen lists the user's conversations.
        val linked = front.pause()
        val feedScreen = Robolectric.buildActivity(ConversationFeedActivity::class.java, feed).setup()
        linked.stop()
        feedScreen.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(feedScreen.get().isFinishing)
        feedScreen.pause().stop().destroy()
        linked.restart().resume()
        val list = main.findViewById<RecyclerView>(R.id.conversation_selector_list)
        val titles = StandIn.model.conversationsOf("u-alice").map { c -> c.json["topic"]?.asString
            ?: c.participants.filter { it != "u-alice" }.joinToString(", ") { StandIn.model.users[it]!!.json["displayName"].asString } }
        AppStart.await("the conversations after back") { MainScreen.rows(list).filter { it.isNotEmpty() }.map { it.first() } == titles }
        // A call link opens the feed of the conversation with its user, which starts the call (audio) once.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val called = open(StandInHttpServer.start().address, "call?user=bob@standin.test")
        AppStart.await("bob's feed") { feed = feeds(called).firstOrNull(); feed != null }
        assertEquals("c-direct-ab", feed!!.getStringExtra(IntentExtras.conversationId))
        AppStart.follow<Activity>(AppStart.start<Activity>(feed!!))
        AppStart.await("the call with bob") { StandIn.model.calls.callOfUser("u-alice")?.let { it.convId == "c-direct-ab" && !it.members.getValue("u-alice").video } == true }
    }
}
