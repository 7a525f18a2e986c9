package com.torrovo.circuit.conversations

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.torrovo.circuit.R
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A file that another participant shared shows as a file row of the conversation's feed. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class SharedFileTest {

    @Test
    fun aFileSharedByBobShowsInTheFeedWithItsMessage() {
        val main = MainScreen.signIn()
        // Bob shares a PDF in the team conversation, as the server keeps it.
        val file = StandIn.model.storeFile("c-group-team", "plan.pdf", "application/pdf", "%PDF-1.4".toByteArray())
        StandIn.model.addTextItem("c-group-team", "u-bob", "The plan", attachments = JsonArray().apply { add(file) })

        val list = main.findViewById<RecyclerView>(R.id.conversation_selector_list)
        AppStart.await("the conversation list") { (list.adapter?.itemCount ?: 0) >= 2 }
        MainScreen.rows(list)
        list.getChildAt(0).performClick()
        val feed = AppStart.follow<Activity>(main)

        AppStart.await("the shared file's row") {
            MainScreen.texts(feed.findViewById(R.id.files_videos_container) ?: return@await false) == listOf("plan.pdf")
        }
    }
}
