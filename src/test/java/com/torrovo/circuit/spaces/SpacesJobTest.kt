/*
 * Runs the app's spaces screens end to end under Robolectric through AppTestRunner, with
 * StandIn.model as the server's state that each test reads and sometimes writes directly. Each
 * test signs Alice in through spacesTab, moves between screens by clicking views found by id or by
 * their text, and waits with AppStart.await until both the screen and the model reflect the step.
 * announcements builds on spacesTab, and findInDirectory and searchSpaces build on it too, so most
 * tests share one fixed start. rows and texts flatten the laid-out rows of a RecyclerView into
 * strings, so a row can be found or tapped only once it is on screen. topics and page read adapter
 * data directly instead, so they also see items that are not laid out.
 */
package com.torrovo.circuit.spaces

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.paging.DataSource
import androidx.paging.PagedListAdapter
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.torrovo.circuit.R
import com.torrovo.circuit.features.UsersPopupImpl
import com.torrovo.circuit.features.content.ContentFragment
import com.torrovo.circuit.features.content.model.ContentFeedItem
import com.torrovo.circuit.focusedmode.FocusedModeFragment
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.search.view.BasicSpacesSearchFragment
import com.torrovo.circuit.standin.ShadowJSEngine
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import unnamed.FlaggedMessage
import unnamed.FocusedModeAdapter
import unnamed.LikeListPopupModel
import unnamed.SpaceTopicListItem

/**
 * Spaces from the program's start: the spaces tab of the main screen, a space of the list, its
 * feed, a new topic there and a reply to it in the topic's focused mode, kept by the stand-in;
 * the directory, whose open spaces are joined and closed ones asked to join; a question's good
 * answer, the user's own labels of a space (its details' Labels screen; the tab's filter by one), a
 * topic and a reply flagged, listed and unflagged, and the spaces search, which offers the
 * user's labels its query names as scopes and finds the spaces that carry a label.
 */
@RunWith(AppTestRunner::class)
class SpacesJobTest {

    /**
     * Posts a topic through the new topic screen and checks that the model keeps it under Alice's
     * id. It then opens the topic in focused mode and replies, and passes only when the model
     * holds exactly one reply with the typed text.
     */
    @Test
    fun openASpacePostATopicAndReplyToIt() {
        val main = announcements()
        // Fragment transactions commit asynchronously, so the new screen's view is awaited rather
        // than read at once after the click.
        screen(main, "FEED_TAG").findViewById<View>(R.id.spaces_feed_bottom_bar).performClick()
        AppStart.await("the new topic screen") { main.supportFragmentManager.findFragmentByTag("CREATE_TOPIC_TAG")?.view != null }
        val create = screen(main, "CREATE_TOPIC_TAG")
        // The button is read before any text is set, so it checks the disabled state with both
        // fields empty.
        assertFalse("no topic without a text", create.findViewById<View>(R.id.send_button).isEnabled)
        create.findViewById<EditText>(R.id.subject).setText("Bike racks")
        create.findViewById<EditText>(R.id.content).setText("Where do the bikes go?")
        // The button's state follows the typed text, so it is polled instead of asserted right
        // after setText.
        AppStart.await("the send button") { create.findViewById<View>(R.id.send_button).isEnabled }
        create.findViewById<View>(R.id.send_button).performClick()
        // Both conditions are needed: the create screen must be gone and the feed's paged list
        // must name the subject. topics reads the list's data, so the topic need not be laid out
        // yet.
        AppStart.await("the topic in the feed") { main.supportFragmentManager.findFragmentByTag("CREATE_TOPIC_TAG") == null && topics(main).contains("Bike racks") }
        // single also asserts that exactly one topic of s-1 carries this subject; a second match
        // would throw here.
        val topic = StandIn.model.spaces.let { s -> s.topicsOf(s.space("s-1")).single { it.json.getAsJsonObject("topic")["subject"].asString == "Bike racks" } }
        assertEquals("u-alice", topic.creatorId)

        // rows only sees laid-out children, so the new topic must be in the visible part of the
        // feed to be tapped.
        rows(screen(main, "FEED_TAG").findViewById(R.id.spacesFeedRecycler)).first { "Bike racks" in it.second }.first.performClick()
        AppStart.await("the topic's focused mode") { main.supportFragmentManager.findFragmentByTag("FOCUSED_MODE_TAG_FIRST")?.view != null }
        val focused = screen(main, "FOCUSED_MODE_TAG_FIRST")
        AppStart.await("the topic in focused mode") { rows(focused.findViewById(R.id.focusedModeRecycler)).any { "Where do the bikes go?" in it.second } }
        focused.findViewById<EditText>(R.id.input_layout_text).setText("Next to the door")
        AppStart.await("the reply's send button") { focused.findViewById<View>(R.id.input_layout_send_button).isEnabled }
        focused.findViewById<View>(R.id.input_layout_send_button).performClick()
        // This waits on the model and not on the screen, so it shows the reply reached the server
        // side.
        AppStart.await("the reply kept by the server") { StandIn.model.spaces.repliesOf(topic).isNotEmpty() }
        assertEquals("Next to the door", StandIn.model.spaces.repliesOf(topic).single().json["content"].asString)
    }

    /**
     * Likes the Welcome topic from its feed row, then adds two replies by Carol straight to the
     * model before the topic is opened, so focused mode loads them with the thread. It checks the
     * reply's file and image strip, a like on the reply, its likers popup, the two links shown as
     * written, and that an empty further page of likers keeps the popup open.
     */
    @Test
    fun likeATopicInTheFeedAndAReplyInTheTopicsView() {
        val main = announcements()
        val spaces = StandIn.model.spaces
        // welcome is held and read again inside the awaits, so those checks rely on the model
        // updating this same object's likes.
        val welcome = spaces.topicsOf(spaces.space("s-1")).single { it.json.getAsJsonObject("topic")["subject"].asString == "Welcome" }
        val feed = screen(main, "FEED_TAG").findViewById<RecyclerView>(R.id.spacesFeedRecycler)
        rows(feed).first { "Welcome" in it.second }.first.findViewById<View>(R.id.topicActions).performClick()
        // The row must be rebound after the like for its text to read "1 like"; the model check
        // alone would pass before the screen catches up.
        AppStart.await("the feed's like kept and shown") { "u-alice" in welcome.likes && rows(feed).any { "Welcome" in it.second && "1 like" in it.second } }

        // Two files are attached, one PDF and one PNG; the later check expects exactly one child
        // in the image preview strip.
        val files = JsonParser.parseString("""[{"fileName": "kitchen-map.pdf", "mimeType": "application/pdf", "size": 1024},
            {"fileName": "kitchen.png", "mimeType": "image/png", "size": 2048}]""").asJsonArray
        // createReply takes the creator, the space, the topic's itemId, the text and the files, or
        // null as in the next call; its result's likes are checked later.
        val reply = spaces.createReply("u-carol", "s-1", welcome.itemId, "Say hello in the kitchen", files)
        // The second address is a prefix of the first, so the later check passes only if the row
        // shows this whole string unchanged.
        val links = "Racks: https://standin.test/racks/map and https://standin.test/racks"
        spaces.createReply("u-carol", "s-1", welcome.itemId, links, null)
        rows(feed).first { "Welcome" in it.second }.first.performClick()
        AppStart.await("the topic's view") { main.supportFragmentManager.findFragmentByTag("FOCUSED_MODE_TAG_FIRST")?.view != null }
        val thread = screen(main, "FOCUSED_MODE_TAG_FIRST").findViewById<RecyclerView>(R.id.focusedModeRecycler)
        // carols is a lambda so each call finds the row again; RecyclerView rebinds and recycles
        // row views, so a row captured once could show another item later.
        val carols = { rows(thread).first { "kitchen" in it.second } }
        // the reply's file listed and its image in the strip under it
        AppStart.await("Carol's reply with her file") { rows(thread).any { "kitchen-map.pdf" in it.second } }
        // The strip holds one child for the two files given, which the test takes as the image's
        // preview alone.
        assertEquals(1, carols().first.findViewById<RecyclerView>(R.id.container_images_preview_recycler).childCount)
        carols().first.findViewById<View>(R.id.likeButton).performClick()
        AppStart.await("the reply's like kept and shown") { "u-alice" in reply.likes && "1 like" in carols().second }
        // Tapping the likes count opens the fragment's usersPopup; its contentView holds the
        // likers' list that is searched below.
        carols().first.findViewById<View>(R.id.likesNumber).performClick()
        val likers = ((main.supportFragmentManager.findFragmentByTag("FOCUSED_MODE_TAG_FIRST") as FocusedModeFragment).usersPopup as PopupWindow).contentView
        AppStart.await("who liked the reply") { rows(likers.findViewById(R.id.likeList)).any { "Alice Adams" in it.second } }
        // a link inside a longer one's address stays a link of its own: the reply shows as written
        AppStart.await("the reply with two links") { thread.scrollToPosition(thread.adapter!!.itemCount - 1); rows(thread).any { links in it.second } }
        // a further page of likers of another length (here none) leaves the list open
        val popup = (main.supportFragmentManager.findFragmentByTag("FOCUSED_MODE_TAG_FIRST") as FocusedModeFragment).usersPopup as UsersPopupImpl
        assertTrue(popup.isShowing)
        // An empty user list and an empty string are fed directly, with no server call involved,
        // as the further page.
        popup.onResult(LikeListPopupModel(reply.itemId, false, 1, emptyList(), "", false))
        assertTrue("the likers' list still shown", popup.isShowing)
    }

    /**
     * Works in the Help desk space's Printer question. It flags a reply and marks it as a good
     * answer, and checks that an edit pushed for that answer keeps the good answers' section. It
     * then flags the topic from the feed, opens Flagged messages, reads one item from its data
     * source and unflags the reply there, leaving one row.
     */
    @Test
    fun markAGoodAnswerFlagAReplyAndATopicAndUnflagOneInTheFlaggedList() {
        val main = spacesTab()
        val spaces = StandIn.model.spaces
        // Both question and answer are model objects whose flaggedBy and bestAnswers are read
        // again inside the awaits.
        val question = spaces.topicsOf(spaces.space("s-4")).first { it.head["subject"].asString.startsWith("Printer") }
        val answer = spaces.repliesOf(question).first { "window" in it.json["content"].asString }
        rows(main.findViewById(R.id.spacesSelectorRecycler)).first { "Help desk" in it.second }.first.performClick()
        AppStart.await("the space's feed") { topics(main).contains(question.head["subject"].asString) }
        // printer finds the row again on each call, because the feed's rows are new views after
        // returning from focused mode.
        val printer = { rows(screen(main, "FEED_TAG").findViewById(R.id.spacesFeedRecycler)).first { "Printer" in it.second }.first }
        printer().performClick()
        AppStart.await("the question's view") { main.supportFragmentManager.findFragmentByTag("FOCUSED_MODE_TAG_FIRST")?.view != null }
        val thread = screen(main, "FOCUSED_MODE_TAG_FIRST").findViewById<RecyclerView>(R.id.focusedModeRecycler)
        // The last laid-out row containing "window" is taken on each call, so the lambda always
        // reads the current views.
        val reply = { rows(thread).last { "window" in it.second }.first }
        AppStart.await("the answer") { rows(thread).any { "window" in it.second } }
        reply().findViewById<View>(R.id.flagButton).performClick()
        // The flag button's isSelected shows the flagged state; both the model and the screen must
        // agree.
        AppStart.await("the reply's flag kept and shown") { "u-alice" in answer.flaggedBy && reply().findViewById<View>(R.id.flagButton).isSelected }
        reply().findViewById<View>(R.id.questionCheckmark).performClick()
        // A good answer is kept as the answer's itemId in the question's bestAnswers.
        AppStart.await("the good answer kept and shown") { answer.itemId in question.bestAnswers && reply().findViewById<View>(R.id.questionCheckmark).isSelected }
        // Reads the adapter's items rather than views, so the section is found even when off
        // screen; items may be null, hence the safe calls.
        val section = { (thread.adapter as FocusedModeAdapter).items.any { it?.isSubtitle == true && it.subtitleText == "1 good answer" } }
        AppStart.await("the good answers' section", condition = section)
        // Its author edits the answer; the server tells Alice's app: it stays a good answer.
        val edited = spaces.update(answer.creatorId, answer.itemId, null, answer.json["content"].asString + " Then restart it.")
        // The event is fired on Alice's JS engine with the model's JSON of the edit as she would
        // see it, so the app receives it as a server push. first throws if no engine belongs to
        // u-alice.
        ShadowJSEngine.engines().first { it.localUserId == "u-alice" }.fire("/space/reply/updated", spaces.itemJson(edited, "u-alice").toString())
        AppStart.await("the edit shown") { (thread.adapter as FocusedModeAdapter).items.any { it?.content?.contains("restart it") == true } }
        // Running the main looper's pending tasks lets any rebuild the edit scheduled finish
        // first. Without it, the assert below could pass before the list is rebuilt.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the good answers' section kept", section())

        main.onBackPressed()
        AppStart.await("the feed") { main.supportFragmentManager.findFragmentByTag("FOCUSED_MODE_TAG_FIRST") == null && topics(main).isNotEmpty() }
        // printer is called again after onBackPressed, so it finds the feed's new row view rather
        // than one from before focused mode.
        printer().findViewById<View>(R.id.flagButton).performClick()
        AppStart.await("the topic's flag kept and shown") { "u-alice" in question.flaggedBy && printer().findViewById<View>(R.id.flagButton).isSelected }
        // The first ImageButton among the toolbar's direct children is tapped; the next await
        // shows it returns to the spaces list.
        screen(main, "FEED_TAG").findViewById<Toolbar>(R.id.feedToolbar).let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) } }
            .first { it is ImageButton }.performClick()
        AppStart.await("the flagged messages' row") { rows(main.findViewById(R.id.spacesSelectorRecycler)).any { "Flagged messages" in it.second } }
        rows(main.findViewById(R.id.spacesSelectorRecycler)).first { "Flagged messages" in it.second }.first.performClick()
        AppStart.await("the flagged messages") { main.supportFragmentManager.findFragmentByTag("FLAGGED_MESSAGES_TAG")?.view != null }
        val flagged = screen(main, "FLAGGED_MESSAGES_TAG").findViewById<RecyclerView>(R.id.flagged_messages_recycler)
        // The reply's row contains "window"; the topic's row contains "Printer" but not "window",
        // which tells the two apart.
        AppStart.await("both flagged items") { rows(flagged).map { it.second }.let { l -> l.any { "window" in it } && l.any { "Printer" in it && "window" !in it } } }
        // page loads one item from position 0 straight from the data source, independent of what
        // is laid out.
        assertEquals(1, page<FlaggedMessage>((flagged.adapter as PagedListAdapter<*, *>).currentList!!.dataSource, 0, 1).size)
        rows(flagged).first { "window" in it.second }.first.findViewById<View>(R.id.flag_icon).performClick()
        // All three must hold: the model has no flaggers, the reply's row is gone, and exactly one
        // row, the topic, is left.
        AppStart.await("the reply unflagged") { answer.flaggedBy.isEmpty() && rows(flagged).none { "window" in it.second } && rows(flagged).size == 1 }
    }

    /**
     * From Announcements' details it opens the pinned topics, the three participants and the
     * space's file, each followed by back. It then leaves the space through a confirmed dialog and
     * checks that both the model and the tab's list drop it.
     */
    @Test
    fun aSpacesDetailsOpenItsPinnedTopicsParticipantsAndFilesAndLeaveIt() {
        val main = announcements()

        // performIdentifierAction runs the menu's details action as if it were chosen from the
        // toolbar.
        screen(main, "FEED_TAG").findViewById<Toolbar>(R.id.feedToolbar).menu.performIdentifierAction(R.id.action_details, 0)
        // The view's existence is not enough here; the await waits until the space's description
        // text is shown.
        AppStart.await("the space's details") { main.supportFragmentManager.findFragmentByTag("DETAILS_TAG")?.view?.let { "News for everyone" in texts(it) } == true }
        val details = screen(main, "DETAILS_TAG")
        details.findViewById<View>(R.id.space_details_participants_pinned_topics).performClick()
        AppStart.await("the pinned topics screen") { main.supportFragmentManager.findFragmentByTag("PINNED_TOPICS_TAG")?.view != null }
        AppStart.await("the space's pinned topic") {
            rows(screen(main, "PINNED_TOPICS_TAG").findViewById(R.id.pinnedTopicsRecycler)).any { "Office move" in it.second }
        }
        // Back pops the pinned topics screen; details keeps the view read before, whose buttons
        // are tapped next.
        main.onBackPressed()
        details.findViewById<View>(R.id.space_details_show_participants_button).performClick()
        // Exactly three laid-out rows are expected; a longer list would also need scrolling to be
        // counted by rows.
        AppStart.await("the members") { main.supportFragmentManager.findFragmentByTag("PARTICIPANTS_TAG")?.view?.let { rows(it.findViewById(R.id.participants)).size == 3 } == true }
        main.onBackPressed()
        details.findViewById<View>(R.id.space_details_show_content_button).performClick()
        AppStart.await("the space's file") { main.supportFragmentManager.findFragmentByTag("CONTENT_TAG")?.view?.let { "floor-plan.pdf" in texts(it) } == true }
        // The paged list's value is non-null once the file is shown, which the previous await
        // guarantees.
        val content = (main.supportFragmentManager.findFragmentByTag("CONTENT_TAG") as ContentFragment).viewModel.pagedList.value!!
        assertEquals(1, page<ContentFeedItem>(content.dataSource, 0, 1).size) // of its header and file, one asked for
        main.onBackPressed()
        // Leaving, once confirmed, closes the space's screens; the tab lists her spaces without it.
        details.findViewById<View>(R.id.space_details_leave_button).performClick()
        // The leave question is a DialogFragment in the details fragment's child manager, not in
        // the activity's manager.
        val fragment = main.supportFragmentManager.findFragmentByTag("DETAILS_TAG")!!
        AppStart.await("the leave question") { fragment.childFragmentManager.fragments.any { (it as? DialogFragment)?.dialog?.isShowing == true } }
        ((fragment.childFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).dialog as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The model must drop u-alice from s-1's members before the list is checked.
        AppStart.await("Alice gone from the space") { "u-alice" !in StandIn.model.spaces.space("s-1").members }
        // FEED_TAG gone and no Announcements row: leaving closes the space's screens and refreshes
        // the tab.
        AppStart.await("the list without it") {
            main.supportFragmentManager.findFragmentByTag("FEED_TAG") == null && rows(main.findViewById(R.id.spacesSelectorRecycler)).none { "Announcements" in it.second }
        }
    }

    /**
     * Gives Alice one label in the model, then on the space's Labels screen adds a new label,
     * ticks the old one and unticks it again. Each step is checked in the model and on screen. It
     * then finds the space through the search's label scope and through the tab's label filter.
     */
    @Test
    fun labelASpaceInItsDetailsAndFindItByTheLabel() {
        val main = announcements()
        // Writes under a lock on StandIn.model.people. The map goes from label id to name, and
        // linkedMapOf keeps the entries in insertion order.
        synchronized(StandIn.model.people) { StandIn.model.people.labels["u-alice"] = linkedMapOf("l-news" to "Newsworthy") }
        // mine maps the space's label ids for u-alice to their names through her label map; an id
        // missing there yields null in the set.
        val mine = { StandIn.model.spaces.space("s-1").labels["u-alice"].orEmpty().map { StandIn.model.people.labels["u-alice"]!![it] }.toSet() }
        screen(main, "FEED_TAG").findViewById<Toolbar>(R.id.feedToolbar).menu.performIdentifierAction(R.id.action_details, 0)
        AppStart.await("the space's details") { main.supportFragmentManager.findFragmentByTag("DETAILS_TAG")?.view != null }
        // open taps the labels button, waits for Alice's label to be listed and returns the
        // screen's view, so it can be called again after back.
        val open = {
            screen(main, "DETAILS_TAG").findViewById<View>(R.id.space_details_labels_button).performClick()
            AppStart.await("her labels") { main.supportFragmentManager.findFragmentByTag("LABELS_SCREEN_TAG")?.view?.let { "Newsworthy" in texts(it) } == true }
            screen(main, "LABELS_SCREEN_TAG")
        }
        // each label listed with its tick
        val listed = { v: View -> rows(v.findViewById(R.id.labels_recycler)).associate { it.second.trim() to it.first.findViewById<CheckBox>(R.id.label_item_checkbox) } }
        // A var, because reopening the screen gives a new view whose rows must be read.
        var labels = open()
        labels.findViewById<EditText>(R.id.labels_input_name).setText("Quarterly")
        labels.findViewById<View>(R.id.labels_add_button).performClick()
        // Adding both creates the label and ticks it on the space; mine equal to only Quarterly
        // also shows Newsworthy is not yet on it.
        AppStart.await("the new label kept on the space, ticked") { mine() == setOf("Quarterly") && listed(labels)["Quarterly"]?.isChecked == true }
        // Tapping the checkbox of an unticked label adds it to the space.
        listed(labels).getValue("Newsworthy").performClick()
        AppStart.await("the ticked one kept") { mine() == setOf("Quarterly", "Newsworthy") }
        main.onBackPressed()
        AppStart.await("the details again") { main.supportFragmentManager.findFragmentByTag("LABELS_SCREEN_TAG") == null }
        labels = open()
        // After reopening, the ticks come from the space's stored labels, not from the earlier
        // screen.
        AppStart.await("both listed again as the space's") { listed(labels).filterValues { it.isChecked }.keys == setOf("Quarterly", "Newsworthy") }
        listed(labels).getValue("Newsworthy").performClick()
        // Unticking takes the label off in the model and leaves its checkbox unchecked.
        AppStart.await("the unticked one taken off") { mine() == setOf("Quarterly") && listed(labels)["Newsworthy"]?.isChecked == false }

        // The spaces search's label scope finds the space that carries the label, which no space's text names.
        main.onBackPressed()
        // Each back is awaited before the next, so the second back pops details and not the labels
        // screen.
        AppStart.await("the details again") { main.supportFragmentManager.findFragmentByTag("LABELS_SCREEN_TAG") == null }
        main.onBackPressed()
        AppStart.await("the feed again") { main.supportFragmentManager.findFragmentByTag("DETAILS_TAG") == null }
        // The toolbar's first ImageButton returns to the spaces tab, as in the flagging test.
        screen(main, "FEED_TAG").findViewById<Toolbar>(R.id.feedToolbar).let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) } }
            .first { it is ImageButton }.performClick()
        AppStart.await("the spaces tab") { main.supportFragmentManager.findFragmentByTag("FEED_TAG") == null }
        // "quart" matches the label name "Quarterly" only in part and in another case, and no
        // space's text carries it.
        val search = searchSpaces(main, "quart")
        val list = search.requireView().findViewById<RecyclerView>(R.id.search_list)
        // Scopes are read from scopesAdapter's currentList and matched by their query.
        AppStart.await("her label offered as a scope") { search.scopesAdapter.currentList.any { it.getQuery() == "Quarterly" } }
        // The label's scope, below the others, scrolled to and tapped.
        list.scrollToPosition(search.scopesAdapter.currentList.indexOfFirst { it.getQuery() == "Quarterly" })
        AppStart.await("the label's scope shown") { rows(list).any { "Quarterly" in it.second } }
        rows(list).first { "Quarterly" in it.second }.first.performClick()
        // Exactly one result row, and it must be Announcements.
        AppStart.await("the labelled space found") { rows(list).map { it.second }.let { r -> r.size == 1 && "Announcements" in r[0] } }

        // The tab's filter lists her labels; the one picked leaves only the spaces that carry it.
        main.onBackPressed()
        // BASIC_SEARCH_TAG gone means back closed the search and the tab is shown.
        AppStart.await("the spaces tab again") { main.supportFragmentManager.findFragmentByTag("BASIC_SEARCH_TAG") == null }
        // clickMenuItem on the activity's shadow selects the options menu item directly.
        shadowOf(main).clickMenuItem(R.id.action_filter)
        // filter returns null while the selector is closed, so the final await reads null as
        // closed.
        val filter = { main.supportFragmentManager.findFragmentByTag("SPACES_FILTER_SELECTOR_TAG")?.view?.let { rows(it.findViewById(R.id.labelsContainer)) } }
        // Both labels are listed even though Newsworthy was unticked on the space: the filter
        // lists all of Alice's labels.
        AppStart.await("her labels in the filter") { filter()?.map { it.second.trim() }?.toSet() == setOf("Newsworthy", "Quarterly") }
        filter()!!.first { "Quarterly" in it.second }.first.findViewById<View>(R.id.labelText).performClick()
        AppStart.await("only the labelled space") {
            // The selector must close and the tab must list exactly one row, Announcements.
            filter() == null && rows(main.findViewById(R.id.spacesSelectorRecycler)).map { it.second }.let { r -> r.size == 1 && "Announcements" in r[0] }
        }
    }

    /**
     * Picks a file through the system picker on the new topic screen and chooses a size in a
     * dialog. It leaves without sending, reopens to find the draft with its file, and sends a
     * topic with no subject or text. The model must then hold an Alice topic with one attachment.
     */
    @Test
    fun aFilePickedInTheNewTopicIsUploadedAndPostedWithIt() {
        val main = announcements()
        val app = RuntimeEnvironment.getApplication()
        // The file is written into the app's external files directory, so its path is readable by
        // the app under Robolectric.
        val file = File(app.getExternalFilesDir(null), "floor-plan.pdf").apply { writeBytes("level 3".toByteArray()) }
        // Both storage permissions are granted on the shadow application before the attach button
        // is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        screen(main, "FEED_TAG").findViewById<View>(R.id.spaces_feed_bottom_bar).performClick()
        AppStart.await("the new topic screen") { main.supportFragmentManager.findFragmentByTag("CREATE_TOPIC_TAG")?.view != null }
        val create = screen(main, "CREATE_TOPIC_TAG")

        // No subject and no text: the file alone makes the topic.
        // The attach button opens the system's picker; the user picks the file there.
        create.findViewById<View>(R.id.upload_files_button).performClick()
        // peek does not consume the started activity; the next line takes it.
        AppStart.await("the file picker") { shadowOf(main).peekNextStartedActivityForResult() != null }
        // nextStartedActivityForResult removes the request, so it is answered once.
        val picker = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The picked file's size is asked first; the user takes the first one the dialog lists.
        val createFragment = main.supportFragmentManager.findFragmentByTag("CREATE_TOPIC_TAG")!!
        AppStart.await("the size dialog") {
            createFragment.childFragmentManager.fragments.any { (it as? DialogFragment)?.dialog?.isShowing == true }
        }
        // The size dialog is the platform's android.app.AlertDialog, unlike the leave dialog; the
        // other cast would fail here.
        val sizes = (createFragment.childFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).dialog as AlertDialog
        // Clicks list position 0 with no view and id 0, which is enough for the list's item click
        // listener.
        sizes.listView.performItemClick(null, 0, 0)
        AppStart.await("the file in the attachments") {
            rows(create.findViewById(R.id.space_attachments_recycler)).any { "floor-plan.pdf" in it.second }
        }
        // The user leaves without sending: the topic is kept as the space's draft, file and all.
        main.onBackPressed()
        // The create screen must be gone before the bottom bar is tapped again, or the same screen
        // would be found.
        AppStart.await("the feed") { main.supportFragmentManager.findFragmentByTag("CREATE_TOPIC_TAG") == null }
        screen(main, "FEED_TAG").findViewById<View>(R.id.spaces_feed_bottom_bar).performClick()
        AppStart.await("the new topic screen again") { main.supportFragmentManager.findFragmentByTag("CREATE_TOPIC_TAG")?.view != null }
        val again = screen(main, "CREATE_TOPIC_TAG")
        // The attachment shown on reopening comes from the kept draft, as no file is picked again.
        AppStart.await("the draft's file in the attachments") {
            rows(again.findViewById(R.id.space_attachments_recycler)).any { "floor-plan.pdf" in it.second }
        }
        // The file alone enables sending; subject and text stay empty.
        AppStart.await("the send button") { again.findViewById<View>(R.id.send_button).isEnabled }
        again.findViewById<View>(R.id.send_button).performClick()
        // Any Alice topic in s-1 with exactly one attachment satisfies the check.
        AppStart.await("the topic with its file kept by the server") {
            StandIn.model.spaces.let { s -> s.topicsOf(s.space("s-1")) }.any {
                it.creatorId == "u-alice" && it.json.getAsJsonArray("attachments").size() == 1
            }
        }
    }

    /**
     * Finds Running club in the directory by "lunch", opens its feed and details as a non-member,
     * then joins. It checks the model's members, the swap from the join button to the bottom bar,
     * and the space in her list.
     */
    @Test
    fun joinAnOpenSpaceFoundInTheDirectory() {
        val main = spacesTab()
        findInDirectory(main, "lunch", "Running club")
        AppStart.await("the open space's feed") { topics(main).contains("Friday run") }
        // The details of a space she is not in (no role of hers).
        screen(main, "FEED_TAG").findViewById<Toolbar>(R.id.feedToolbar).menu.performIdentifierAction(R.id.action_details, 0)
        AppStart.await("the space's details") { main.supportFragmentManager.findFragmentByTag("DETAILS_TAG")?.view?.let { "Lunch runs and races" in texts(it) } == true }
        main.onBackPressed()
        // The join view is captured once, so the later await reads this same view's visibility.
        val join = screen(main, "FEED_TAG").findViewById<View>(R.id.joinSpaceButton)
        AppStart.await("the join button") { join.isShown }
        join.performClick()
        AppStart.await("Alice a member") { "u-alice" in StandIn.model.spaces.space("s-3").members }
        // The join button hidden and the bottom bar shown together mean the feed is now a
        // member's.
        AppStart.await("the feed is hers") { !join.isShown && screen(main, "FEED_TAG").findViewById<View>(R.id.spaces_feed_bottom_bar).isShown }
        screen(main, "FEED_TAG").findViewById<Toolbar>(R.id.feedToolbar).let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) } }
            .first { it is ImageButton }.performClick()
        // The toolbar's first ImageButton returns to the tab, whose list must now include the
        // joined space.
        AppStart.await("the space among hers") { rows(main.findViewById(R.id.spacesSelectorRecycler)).any { "Running club" in it.second } }
    }

    /**
     * Asks to join Design guild with a message. It checks the model keeps the request but no
     * membership, and that the directory shows the request. A second tap must open a message
     * dialog instead of a second request screen.
     */
    @Test
    fun askToJoinAClosedSpaceFoundInTheDirectory() {
        val main = spacesTab()
        findInDirectory(main, "design", "Design guild")
        AppStart.await("the join request screen") { main.supportFragmentManager.findFragmentByTag("JOIN_SPACE_TAG")?.view != null }
        val request = screen(main, "JOIN_SPACE_TAG")
        val send = request.findViewById<View>(R.id.sendJoinRequestButton)
        // Sending is disabled while the request text is empty.
        assertFalse("no request without a text", send.isEnabled)
        request.findViewById<EditText>(R.id.requestText).setText("I draw icons too")
        send.performClick()
        // pending maps the asking user's id to the request's message.
        AppStart.await("the request kept for the owner") { StandIn.model.spaces.space("s-2").pending["u-alice"] == "I draw icons too" }
        AppStart.await("the request shown in the directory") {
            main.supportFragmentManager.findFragmentByTag("JOIN_SPACE_TAG") == null &&
                rows(screen(main, "DIRECTORY_TAG").findViewById(R.id.spacesDirectoryRecycler)).any { "Design guild" in it.second && "Request sent" in it.second }
        }
        // A pending request does not make Alice a member.
        assertFalse("u-alice" in StandIn.model.spaces.space("s-2").members)
        // A second tap on the requested space is refused with a message, not a second request screen.
        val directory = main.supportFragmentManager.findFragmentByTag("DIRECTORY_TAG")!!
        // The directory's view is read again, so the tap uses the rows as currently laid out.
        rows(directory.requireView().findViewById(R.id.spacesDirectoryRecycler)).first { "Design guild" in it.second }.first.performClick()
        AppStart.await("the request's message") { directory.childFragmentManager.fragments.any { (it as? DialogFragment)?.dialog?.isShowing == true } }
        // Checked after the message dialog shows, so no request screen opened alongside it.
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("JOIN_SPACE_TAG"))
    }

    /**
     * Gives Alice a label matching the query, then searches with the "all: run" scope. It opens
     * Running club from the results and then its Friday run topic, which must open on a match.
     */
    @Test
    fun searchSpacesWithTheUsersLabelsOfferedAsScopes() {
        val main = spacesTab()
        // The label's name contains "run", so the query offers it as a scope; it is matched by its
        // id below.
        synchronized(StandIn.model.people) { StandIn.model.people.labels["u-alice"] = linkedMapOf("l-run" to "Running shoes") }
        val search = searchSpaces(main, "run")
        AppStart.await("her label offered as a scope") { search.scopesAdapter.currentList.any { it.getLabelId() == "l-run" } }
        val list = screen(main, "BASIC_SEARCH_TAG").findViewById<RecyclerView>(R.id.search_list)
        // The "all: run" row is the scope tapped to search everything for the query.
        AppStart.await("the all scope") { rows(list).any { "all: run" in it.second } }
        rows(list).first { "all: run" in it.second }.first.performClick()
        AppStart.await("the space found") { rows(list).any { "Running club" in it.second } }
        // The space's topic that the query names, opened on its match.
        rows(list).first { "Running club" in it.second }.first.performClick()
        AppStart.await("the topic found in the space") { topics(main).contains("Friday run") }
        rows(screen(main, "FEED_TAG").findViewById(R.id.spacesFeedRecycler)).first { "Friday run" in it.second }.first.performClick()
        // Waits for a "1 of" text on the focused screen, which shows the topic opened on its first
        // match.
        AppStart.await("the topic's first match") { main.supportFragmentManager.findFragmentByTag("FOCUSED_MODE_TAG_FIRST")?.view?.let { "1 of" in texts(it) } == true }
    }

    /** Alice signed in, on the spaces tab with her spaces listed. */
    private fun spacesTab(): MainActivity {
        // Signs in with Alice's credentials and returns the started MainActivity.
        val main = AppStart.signIn<MainActivity>("alice@standin.test", "alice-pass")
        // The tab view is awaited first; findViewById returns null until it exists, and the click
        // would then throw.
        AppStart.await("the spaces tab") { main.findViewById<View>(R.id.spacesFragment) != null }
        main.findViewById<View>(R.id.spacesFragment).performClick()
        // An Announcements row shows her spaces have loaded into the selector.
        AppStart.await("the user's spaces") { rows(main.findViewById(R.id.spacesSelectorRecycler)).any { "Announcements" in it.second } }
        return main
    }

    /** Alice on the feed of her space Announcements. */
    private fun announcements(): MainActivity = spacesTab().also { main ->
        rows(main.findViewById(R.id.spacesSelectorRecycler)).first { "Announcements" in it.second }.first.performClick()
        // The feed's paged list holding Office move shows this space's feed has loaded.
        AppStart.await("the space's feed") { topics(main).contains("Office move") }
    }

    /** Opens the directory from the spaces tab, searches it and taps the space found. */
    private fun findInDirectory(main: MainActivity, query: String, name: String) {
        // The directory is opened through its own row in the spaces selector.
        rows(main.findViewById(R.id.spacesSelectorRecycler)).first { "Spaces directory" in it.second }.first.performClick()
        AppStart.await("the directory") { main.supportFragmentManager.findFragmentByTag("DIRECTORY_TAG")?.view != null }
        val list = screen(main, "DIRECTORY_TAG").findViewById<RecyclerView>(R.id.spacesDirectoryRecycler)
        // More than one row is awaited first, so the later single row reflects the search and not
        // an unloaded list.
        AppStart.await("the directory's spaces") { rows(list).size > 1 }
        val search = screen(main, "DIRECTORY_TAG").findViewById<Toolbar>(R.id.directory_toolbar).menu.findItem(R.id.action_search)
        // The action view is expanded before the query is set, and setQuery with true submits it
        // at once.
        search.expandActionView()
        (search.actionView as SearchView).setQuery(query, true)
        AppStart.await("the search's result") { rows(list).map { it.second }.let { it.size == 1 && name in it[0] } }
        // single also asserts that only one row is laid out when tapping.
        rows(list).single().first.performClick()
    }

    /** Opens the spaces search from the tab and searches for [query]. */
    private fun searchSpaces(main: MainActivity, query: String): BasicSpacesSearchFragment {
        // Selects the search item from the activity's options menu through its shadow.
        shadowOf(main).clickMenuItem(R.id.action_search)
        AppStart.await("the spaces search") { main.supportFragmentManager.findFragmentByTag("BASIC_SEARCH_TAG")?.view != null }
        val search = main.supportFragmentManager.findFragmentByTag("BASIC_SEARCH_TAG") as BasicSpacesSearchFragment
        // A user takes a moment before typing: the field's focus as the screen opens has had its effects (its reset
        // of the results 100 ms on, its keyboard's steps 200 ms apart), which would otherwise come after the scope's search.
        AppStart.await("the search's field settled") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); search.debouncer.queue.isEmpty() }
        val field = screen(main, "BASIC_SEARCH_TAG").findViewById<SearchView>(R.id.search_view)
        // The query is set without submitting, and the next line submits it through the keyboard's
        // search action on the inner text field.
        field.setQuery(query, false)
        field.findViewById<EditText>(androidx.appcompat.R.id.search_src_text).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return search
    }

    /** What the paged list's data source gives for a range load of [size] items from [start]. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> page(source: DataSource<*, *>, start: Int, size: Int): List<T> {
        // The result is read right after loadRange returns, so only a callback made during the
        // call is seen; otherwise the empty list is returned.
        var page = emptyList<T>()
        // the paged list holds it in a wrapper that serves its positions without placeholders
        (source.javaClass.getDeclaredField("mSource").apply { isAccessible = true }.get(source) as PositionalDataSource<T>).loadRange(PositionalDataSource.LoadRangeParams(start, size),
            object : PositionalDataSource.LoadRangeCallback<T>() { override fun onResult(data: List<T>) { page = data } })
        return page
    }

    /**
     * Throws if no fragment has the tag or it has no view yet, which is why callers await the view
     * first.
     */
    private fun screen(main: MainActivity, tag: String): View = main.supportFragmentManager.findFragmentByTag(tag)!!.requireView()

    /** The topics the space's feed holds, by subject. */
    private fun topics(main: MainActivity): List<String> {
        // Returns an empty list when the feed fragment, its view, the adapter or its current list
        // is missing.
        val list = main.supportFragmentManager.findFragmentByTag("FEED_TAG")?.view?.findViewById<RecyclerView>(R.id.spacesFeedRecycler)
            ?.adapter?.let { (it as PagedListAdapter<*, *>).currentList } ?: return emptyList()
        // filterIsInstance drops null placeholders and rows of other types, keeping topic subjects
        // only.
        return list.filterIsInstance<SpaceTopicListItem>().map { it.topicName }
    }

    /** The rows a list shows, each with its texts. */
    private fun rows(list: RecyclerView): List<Pair<View, String>> =
        (0 until list.childCount).map { list.getChildAt(it).let { row -> row to texts(row) } }

    /**
     * Walks the view tree depth first and joins leaf texts with spaces; CheckBox and EditText
     * count as TextViews. Other leaves give empty strings, leaving extra spaces, which is why
     * callers trim. For example, a row with "Welcome" and "1 like" gives "Welcome 1 like".
     */
    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString(" ") { texts(view.getChildAt(it)) }
        else -> ""
    }
}
