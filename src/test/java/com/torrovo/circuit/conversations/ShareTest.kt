package com.torrovo.circuit.conversations

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** A file shared from another app, or attached in a conversation's composer, goes up to the server and into the feed. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ShareTest {

    @Test
    fun filesSharedFromAnotherAppAreUploadedIntoThePickedConversation() {
        MainScreen.signIn()
        val app = RuntimeEnvironment.getApplication()
        // The files another app offers, and the storage access the user gave this app.
        val files = mapOf("budget.pdf" to "%PDF-1.4 budget", "plan.pdf" to "%PDF-1.4 plan").map { (name, text) ->
            File(app.getExternalFilesDir(null), name).apply { writeText(text) }
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // Several files go as one ACTION_SEND_MULTIPLE intent, their URIs in an ArrayList under
        // EXTRA_STREAM.
        val share = startShare(Intent(Intent.ACTION_SEND_MULTIPLE).setType("application/pdf")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(files.map { Uri.fromFile(it) })))
        pickDesignTeam(share.findViewById(R.id.conversation_selector_list))
        val feed = AppStart.follow<Activity>(share)
        // Sharing reaches the composer in two steps: from the sharing screen to the feed, then
        // from the feed to the composer.
        val composer = AppStart.follow<Activity>(feed)
        val sendButton = composer.findViewById<View>(R.id.btnSendMessage)
        AppStart.await("both files uploaded, ready to send") {
            // The files map is read inside a block synchronized on the model. Each uploaded file
            // has an uploadItemId in the first part of its entry, and the count must be exactly 2,
            // one for each shared file.
            sendButton.isEnabled && synchronized(StandIn.model) { StandIn.model.files.values.count { it.first["uploadItemId"] != null } } == 2
        }
        sendButton.performClick()

        AppStart.await("the message with the files in the server") {
            StandIn.model.conversations["c-group-team"]!!.items.any { it.json["attachments"] != null }
        }
        // The message is taken to be the conversation's last item, the one the wait above found
        // with attachments.
        val attachments = StandIn.model.conversations["c-group-team"]!!.items.last().json["attachments"].asJsonArray.map { it.asJsonObject }
        // Name and content are compared as pairs, in order, so the attachments must keep the order
        // the files were shared in; stored bytes are the second part of each files entry.
        assertEquals(files.map { it.name to it.readText() },
            attachments.map { it["fileName"].asString to String(StandIn.model.files[it["fileId"].asString]!!.second) })
        AppStart.await("the files' rows in the feed") {
            // The elvis operator with a false return keeps the wait going until the files
            // container exists; after that the two file names must be its only shown texts, in
            // this order.
            MainScreen.texts(feed.findViewById(R.id.files_videos_container) ?: return@await false) == listOf("budget.pdf", "plan.pdf")
        }
    }

    @Test
    fun aFilePickedWithTheComposersAttachButtonIsUploadedAndSent() {
        val main = MainScreen.signIn()
        val app = RuntimeEnvironment.getApplication()
        val bytes = "minutes of Monday".toByteArray()
        val file = File(app.getExternalFilesDir(null), "minutes.pdf").apply { writeBytes(bytes) }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        pickDesignTeam(main.findViewById(R.id.conversation_selector_list))
        val feed = AppStart.follow<Activity>(main)
        // The attach button existing is taken as the composer being ready.
        AppStart.await("the composer") { feed.findViewById<View>(R.id.filesButton) != null }

        // The attach button opens the system's picker; the user picks the file there.
        feed.findViewById<View>(R.id.filesButton).performClick()
        val picker = shadowOf(feed).nextStartedActivityForResult
        // The picker intent wraps the GET_CONTENT request in EXTRA_INTENT, as a chooser does, so
        // the action is read from the inner intent.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // The result goes back for the same intent, with RESULT_OK and the file's URI as data, as
        // a picker returns it.
        shadowOf(feed).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val sendButton = feed.findViewById<View>(R.id.btnSendMessage)
        // An enabled send button is taken as the upload being done.
        AppStart.await("the uploaded file, ready to send") { sendButton.isEnabled }
        sendButton.performClick()

        AppStart.await("the message with the file in the server") {
            StandIn.model.conversations["c-group-team"]!!.items.any { it.json["attachments"] != null }
        }
        val attachment = StandIn.model.conversations["c-group-team"]!!.items.last().json["attachments"].asJsonArray[0].asJsonObject
        // The stored bytes must equal the written ones exactly.
        assertArrayEquals(bytes, StandIn.model.files[attachment["fileId"].asString]!!.second)
        AppStart.await("the file's row in the feed") {
            MainScreen.texts(feed.findViewById(R.id.files_videos_container) ?: return@await false) == listOf("minutes.pdf")
        }
    }

    @Test
    fun aSharedPhotoIsSentAtTheChosenSizeWithItsThumbnail() {
        MainScreen.signIn()
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.getExternalFilesDir(null), "beach.png")
        // A fresh 640 by 480 RGB image, all pixels zero, written as a real PNG so the app can read
        // the photo.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val share = startShare(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo)))
        pickDesignTeam(share.findViewById(R.id.conversation_selector_list))
        val composer = AppStart.follow<Activity>(AppStart.follow<Activity>(share))

        // The composer asks at which size to send the photo; the user keeps the original.
        AppStart.await("the size question") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val sizes = ShadowAlertDialog.getLatestAlertDialog().listView
        // Position 0 of the size question's list is the size kept here, the original.
        sizes.performItemClick(sizes.getChildAt(0), 0, 0)
        val sendButton = composer.findViewById<View>(R.id.btnSendMessage)
        AppStart.await("the uploaded photo, ready to send") { sendButton.isEnabled }
        sendButton.performClick()

        AppStart.await("the message with the photo in the server") {
            StandIn.model.conversations["c-group-team"]!!.items.any { it.json["attachments"] != null }
        }
        val attachment = StandIn.model.conversations["c-group-team"]!!.items.last().json["attachments"].asJsonArray.single().asJsonObject
        // Keeping the original size means the uploaded bytes equal the photo file's bytes.
        assertArrayEquals(photo.readBytes(), StandIn.model.files[attachment["fileId"].asString]!!.second)
        // The thumbnail travels in the same attachment, its file name being a fixed prefix
        // followed by the photo's name.
        assertEquals("tHuMbNaIl___beach.png", attachment["thumbnail"].asJsonObject["fileName"].asString)
    }

    @Test
    fun sharedTextIsSentAsTheMessage() {
        MainScreen.signIn()
        val text = "Minutes: ship on Friday"
        // Text comes under EXTRA_TEXT with no stream, so the share carries no file.
        val share = startShare(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text))
        pickDesignTeam(share.findViewById(R.id.conversation_selector_list))
        val composer = AppStart.follow<Activity>(AppStart.follow<Activity>(share))
        val sendButton = composer.findViewById<View>(R.id.btnSendMessage)
        // An enabled send button is taken as the shared text having filled the composer.
        AppStart.await("the text in the composer") { sendButton.isEnabled }
        sendButton.performClick()

        AppStart.await("the message in the server") {
            StandIn.model.conversations["c-group-team"]!!.items.last().json["text"].asJsonObject["content"].asString == text
        }
    }

    @Test
    fun aShareWithoutItsFileIsRefusedAndTheSharingScreenCloses() {
        MainScreen.signIn()
        // The type names a file but no EXTRA_STREAM is given, which the app refuses.
        val share = startShare(Intent(Intent.ACTION_SEND).setType("application/pdf"))

        AppStart.await("the error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("This file type cannot be uploaded", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming the error dialog is what ends the sharing screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppStart.await("the sharing screen closed") { share.isFinishing }
    }

    /** A share as the system hands it over: to the activity whose intent filter takes it. */
    private fun startShare(send: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The package manager resolves the intent against the app's intent filters, and the
        // resolved activity is set as the explicit component before starting.
        send.component = app.packageManager.resolveActivity(send, 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) }
        return AppStart.start(send)
    }

    /** Taps the team conversation's row of a conversation list. */
    private fun pickDesignTeam(list: RecyclerView) {
        // MainScreen.rows measures and lays out the list, so its children exist before the texts
        // are read.
        AppStart.await("the conversation list") { MainScreen.rows(list).any { "Design team" in it } }
        // rows maps children in order, so the first matching row's index is also the child index;
        // the wait above ensures it is not -1.
        list.getChildAt(MainScreen.rows(list).indexOfFirst { "Design team" in it }).performClick()
    }
}
