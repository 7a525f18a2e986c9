package com.torrovo.circuit.conversations

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.feed.edit.view.ConversationEditActivity
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import android.view.ViewGroup
import android.widget.ListView

/** "Edit" in the options of one's own sent message opens the edit screen; the changed text reaches the server. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class EditMessageTest {

    @Test
    fun anEditedMessageChangesOnTheServer() {
        val feed = MainScreen.openBobsFeed()

        // Only options buttons that are shown count, and exactly one is expected, so the click
        // lands on a single known message.
        val options = feed.window.decorView.touchables.filter { it.id == R.id.options_image_view && it.isShown }
        assertEquals(1, options.size)
        options[0].performClick()
        // The options menu (an appcompat popup): its first item, "Edit".
        val menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.let { v -> if (v is ListView) v else (v as ViewGroup).getChildAt(0) as ListView }
        // The row is built from the adapter at position 0, so no laid-out child of the popup list
        // is needed for the click.
        menu.performItemClick(menu.adapter.getView(0, null, menu), 0, 0)
        val edit = AppStart.follow<Activity>(feed)
        assertTrue(edit is ConversationEditActivity)
        // Typing waits until the edit screen's composer is actually shown.
        AppStart.await("the edit composer") { edit.findViewById<EditText>(R.id.edtTextContent)?.isShown == true }
        edit.findViewById<EditText>(R.id.edtTextContent).setText("Hi Bob, is the final draft ready?")
        edit.findViewById<View>(R.id.btnSendMessage).performClick()

        // A lambda, so each call reads the model again and every wait or assert sees the latest
        // server state.
        val item = { StandIn.model.conversations["c-direct-ab"]!!.items.first { it.itemId == "i-1" } }
        // The text must be a JSON object before its content is read.
        AppStart.await("the edit on the server") { item().json["text"].let { it.isJsonObject && it.asJsonObject["content"].asString == "Hi Bob, is the final draft ready?" } }
        assertEquals("u-alice", item().json["creatorId"].asString)
        // The feed shows the edited message in place of the old one, not beside it.
        AppStart.await("the edit in the feed") { MainScreen.texts(feed.window.decorView).any { it.startsWith("Hi Bob, is the final draft ready?") } }
        // MainScreen.texts returns whole strings, so this is an exact match: the old text must no
        // longer appear as its own line.
        assertTrue("Hi Bob, is the draft ready?" !in MainScreen.texts(feed.window.decorView))
    }
}
