package com.torrovo.circuit.conversations

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 7: a file that another app shares goes, through the picked conversation's composer, up to the server and into the feed. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ShareTest {

    @Test
    fun aFileSharedFromAnotherAppIsUploadedIntoThePickedConversation() {
        MainScreen.signIn()
        val app = RuntimeEnvironment.getApplication()
        // The file another app offers, and the storage access the user gave this app.
        val bytes = "%PDF-1.4 budget".toByteArray()
        val file = File(app.getExternalFilesDir(null), "budget.pdf").apply { writeBytes(bytes) }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // The system hands the share to the activity whose filter takes it.
        val send = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        send.component = app.packageManager.resolveActivity(send, 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) }
        val share = AppStart.start<Activity>(send)
        val list = share.findViewById<RecyclerView>(R.id.conversation_selector_list)
        AppStart.await("the conversations to share into") { MainScreen.rows(list).any { "Design team" in it } }
        list.getChildAt(MainScreen.rows(list).indexOfFirst { "Design team" in it }).performClick()

        val feed = AppStart.follow<Activity>(share)
        val composer = AppStart.follow<Activity>(feed)
        val sendButton = composer.findViewById<View>(R.id.btnSendMessage)
        AppStart.await("the uploaded file, ready to send") { sendButton.isEnabled }
        sendButton.performClick()

        AppStart.await("the message with the file in the server") {
            StandIn.model.conversations["c-group-team"]!!.items.any { it.json["attachments"] != null }
        }
        val attachment = StandIn.model.conversations["c-group-team"]!!.items.last().json["attachments"].asJsonArray[0].asJsonObject
        assertArrayEquals(bytes, StandIn.model.files[attachment["fileId"].asString]!!.second)
        AppStart.await("the file's row in the feed") {
            MainScreen.texts(feed.findViewById(R.id.files_videos_container) ?: return@await false) == listOf("budget.pdf")
        }
    }
}
