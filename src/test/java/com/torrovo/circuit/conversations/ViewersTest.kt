/*
 * Checks that files Bob shares in the team conversation open in the app's own viewers, with Alice
 * signed in and driving real screens under Robolectric. Images open in ImageViewerActivity, videos
 * in VideoPlayerActivity, and PDFs in PdfActivity once written under the app's files directory.
 * teamFeed seeds the StandIn model before the feed opens, and row finds a feed row by the message
 * text posted with each file. The teamFeed variants delete a stored file, add a file named with
 * parent-directory steps, or turn the internal download flag off so DownloadManager is asked
 * instead.
 */
package com.torrovo.circuit.conversations

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.os.Environment
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.torrovo.circuit.R
import com.torrovo.circuit.features.imageviewer.view.ImageViewerActivity
import com.torrovo.circuit.features.pdfviewer.PdfActivity
import com.torrovo.circuit.features.videoviewer.view.VideoPlayerActivity
import com.torrovo.circuit.ncm.conversation.details.presentation.ConversationDetailsActivity
import com.torrovo.circuit.ncm.details.files.view.ConversationFilesActivity
import com.torrovo.circuit.people.People
import com.torrovo.circuit.standin.SettingsStandIn
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** A conversation's images and PDFs open in the app's viewers, from the feed and from the conversation's files. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ViewersTest {

    /**
     * Bytes shared as sketch.png with type image/png; the first test expects the image viewer to
     * end up with a drawable made from them.
     */
    private val png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0)
    /**
     * Bytes shared as plan.pdf, and as escape.pdf when escaping; the first test compares the
     * downloaded file against this array byte for byte, so the download must keep the content
     * unchanged.
     */
    private val pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj 3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF".toByteArray()

    /** Alice signed in (files downloaded to the app's own area unless [internal] is off, her lab setting), Bob having shared a sketch, a demo video and a plan in the team conversation, whose feed she opens. */
    private fun teamFeed(escaping: Boolean = false, gone: String? = null, internal: Boolean = true): Activity {
        // The flag is stored per user in the StandIn settings after sign-in but before the feed
        // opens; internal = false makes the last test expect a DownloadManager request instead of
        // a file under filesDir.
        val main = MainScreen.signIn()
        SettingsStandIn.featureFlags(StandIn.model, "u-alice")["INTERNAL_DOWNLOAD_AREA"] = internal
        // Each share stores the bytes as a file of c-group-team and posts Bob's text item with
        // that file as its only attachment, so the text later picks out the row that holds the
        // file.
        val share = { name: String, type: String, bytes: ByteArray, text: String ->
            StandIn.model.addTextItem("c-group-team", "u-bob", text, attachments = JsonArray().apply { add(StandIn.model.storeFile("c-group-team", name, type, bytes)) })
        }
        // The escaping file is shared before plan.pdf, so both rows are in the same feed; its name
        // climbs two directories up.
        if (escaping) share("../../escape.pdf", "application/pdf", pdf, "The escape")
        share("plan.pdf", "application/pdf", pdf, "The plan")
        share("sketch.png", "image/png", png, "The sketch")
        share("demo.mp4", "video/mp4", ByteArray(16), "The demo")
        // Removing the stored entry after its item is posted leaves the attachment in the feed
        // with nothing behind it; removeIf drops every stored file with that name, under the
        // model's lock shared with other code synchronized on it.
        gone?.let { name -> synchronized(StandIn.model) { StandIn.model.files.values.removeIf { it.first["fileName"].asString == name } } }
        val list = main.findViewById<RecyclerView>(R.id.conversation_selector_list)
        // Clicking child 0 is only meaningful once the first row is Design team; clicking earlier
        // could open nothing or another conversation.
        AppStart.await("the team conversation listed") { MainScreen.rows(list).firstOrNull()?.contains("Design team") == true }
        list.getChildAt(0).performClick()
        // The activity started from the main screen is the team conversation's feed, which callers
        // pass to row.
        return AppStart.follow(main)
    }

    /** The feed row that shows [text]. */
    private fun row(feed: Activity, text: String): View {
        // The feed list, not the conversation list, is searched; its rows hold the posted texts.
        val list = feed.findViewById<RecyclerView>(R.id.conversation_feed_list)
        AppStart.await("the row of $text") { MainScreen.rows(list).any { text in it } }
        // Only attached children are searched, so the wanted row must be among the laid-out ones
        // when the wait ends.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in MainScreen.texts(it) }
    }

    @Test
    fun `a shared image, video and PDF open in their viewers (the PDF downloaded)`() {
        val feed = teamFeed()
        // The first child of the preview container is the image's tap target; the toolbar title
        // then confirms which file the viewer opened.
        row(feed, "The sketch").findViewById<ViewGroup>(R.id.image_preview_container).getChildAt(0).performClick()
        val images = AppStart.follow<Activity>(feed)
        assertTrue(images is ImageViewerActivity)
        AppStart.await("the image's name") { images.findViewById<Toolbar>(R.id.image_view_pager_toolbar)?.title == "sketch.png" }
        AppStart.await("the image shown") { images.findViewById<ImageView>(R.id.image_preview)?.drawable != null }

        // The play icon is found before waiting, and the click only happens once it is shown,
        // after the video row has bound.
        val play = row(feed, "The demo").findViewById<View>(R.id.play_video_icon)
        AppStart.await("the video's play button") { play.isShown }
        play.performClick()
        val player = AppStart.follow<Activity>(feed)
        assertTrue(player is VideoPlayerActivity)
        AppStart.await("the video's name") { player.findViewById<Toolbar>(R.id.video_player_toolbar)?.title == "demo.mp4" }

        // The PDF row's first file entry opens the reader only after the file has been downloaded.
        row(feed, "The plan").findViewById<ViewGroup>(R.id.files_videos_container).getChildAt(0).performClick()
        val reader = AppStart.follow<Activity>(feed)
        assertTrue(reader is PdfActivity)
        // The intent's path is resolved under filesDir below, so the file must sit in the app's
        // own area with its shared name, as teamFeed turns the internal area on by default.
        val path = reader.intent.data!!.path!!
        assertTrue(path, path.endsWith("/plan.pdf"))
        assertArrayEquals(pdf, File(reader.filesDir, path).readBytes())
    }

    @Test
    fun `the conversation's files, from its details, list the shared files and open an image`() {
        val feed = teamFeed()
        // Waiting for the sketch row makes sure the feed has loaded before the toolbar is tapped
        // for the details.
        row(feed, "The sketch")
        feed.findViewById<View>(R.id.toolbar).performClick()
        val details = AppStart.follow<Activity>(feed)
        assertTrue(details is ConversationDetailsActivity)
        val filesButton = details.findViewById<View>(R.id.conversation_details_files)
        // The files button gets its listener only once the details load, so a click before that
        // would do nothing.
        AppStart.await("the details loaded") { filesButton.hasOnClickListeners() }
        filesButton.performClick()
        val files = AppStart.follow<Activity>(details)
        assertTrue(files is ConversationFilesActivity)
        val list = files.findViewById<RecyclerView>(R.id.files)
        // People.texts lays RecyclerViews out at 1080x1920 while reading, so file rows are read
        // even before a real layout pass.
        AppStart.await("the files listed") { People.texts(list).containsAll(listOf("sketch.png", "plan.pdf")) }

        People.click(list, "sketch.png")
        val images = AppStart.follow<Activity>(files)
        assertTrue(images is ImageViewerActivity)
        AppStart.await("the image's name") { images.findViewById<Toolbar>(R.id.image_view_pager_toolbar)?.title == "sketch.png" }
    }

    @Test
    fun `an image the server no longer has is not shown, and the viewer says so`() {
        // sketch.png still has its row in the feed, but its stored bytes are gone, so fetching the
        // image fails.
        val feed = teamFeed(gone = "sketch.png")
        row(feed, "The sketch").findViewById<ViewGroup>(R.id.image_preview_container).getChildAt(0).performClick()
        val images = AppStart.follow<Activity>(feed)
        AppStart.await("the error") { ShadowToast.getTextOfLatestToast() == "Unexpected error" }
        // The preview stays empty: the failure leaves no drawable behind.
        assertNull(images.findViewById<ImageView>(R.id.image_preview).drawable)
    }

    @Test
    fun `a shared file whose name leads out of the download area is not written, the next one opens`() {
        // Both the escaping row and the plan row are clicked in turn, and only the plan may open a
        // reader.
        val feed = teamFeed(escaping = true)
        row(feed, "The escape").findViewById<ViewGroup>(R.id.files_videos_container).getChildAt(0).performClick()
        row(feed, "The plan").findViewById<ViewGroup>(R.id.files_videos_container).getChildAt(0).performClick()
        val reader = AppStart.follow<Activity>(feed)
        assertTrue(reader.intent.data!!.path!!.endsWith("/plan.pdf"))
        // The escaping name's last part must not have been written directly into filesDir.
        assertFalse(File(reader.filesDir, "escape.pdf").exists())
        // After follow has taken the reader, no further activity is queued, so the escaping click
        // started nothing.
        assertNull(shadowOf(feed).nextStartedActivity)
    }

    @Test
    fun `a shared file downloaded to the device's Downloads is asked for with the session cookie`() {
        // Mounted external storage and the granted write permission set up the device's Downloads
        // path before the app reads the flag.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val feed = teamFeed(internal = false)
        row(feed, "The plan").findViewById<ViewGroup>(R.id.files_videos_container).getChildAt(0).performClick()
        val downloads = shadowOf(feed.getSystemService(DownloadManager::class.java))
        // Exactly one request is expected: the click on the plan row queues a single download.
        AppStart.await("the download queued") { downloads.requestCount == 1 }
        val cookie = shadowOf(downloads.getRequest(0)).requestHeaders.single { it.first == "Cookie" }.second
        // The Cookie header must hold connect.sess= followed by a session the StandIn model maps
        // to Alice, so the download is asked for as the signed-in user.
        assertTrue(cookie, StandIn.model.sessionUser(cookie.removePrefix("connect.sess="))?.userId == "u-alice")
    }
}
