/*
 * Goes through the real screens as Alice, from the password step onward, for search, status and
 * snooze, conversation details (labels, members, favorite, moderation, rename, topics, dial-in),
 * new conversations, flagged messages and favorites. Each test signs in with signIn, optionally
 * seeding the StandIn model through its before hook, then drives activities via AppStart and
 * checks both the screens and the model. row, details and favorites wrap the waits for the main
 * list, the long-press actions and the favorites tab. Dialogs are told apart from earlier ones by
 * remembering the latest dialog before the click that should open a new one.
 */
package com.torrovo.circuit.people

import android.app.Activity
import android.content.Intent
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.conversation.details.presentation.ConversationDetailsActivity
import com.torrovo.circuit.ncm.feed.reply.view.ConversationReplyActivity
import com.torrovo.circuit.ncm.feed.view.ConversationFeedActivity
import com.torrovo.circuit.ncm.flagged.view.FlaggedMessagesActivity
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.conversations.MainScreen
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.torrovo.circuit.start.AppTestRunner
import com.torrovo.circuit.ui.widgets.MaterialEditText
import com.torrovo.circuit.ui.widgets.UserContactsSearchView
import net.mirivio.protobuf.conversation.Conversation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import unnamed.IntentExtras

/** Conversations, search, profiles, status and favorites from the program's start (signed in as Alice), through the real screens, on the stand-in. */
@RunWith(AppTestRunner::class)
class PeopleJobsTest {

    /** Signs in as Alice; [before] changes the server once it serves, before the sign-in. */
    private fun signIn(before: () -> Unit = {}): Activity {
        // The login screen is reached before before runs, so the seeded changes are in place when
        // the signed-in app first loads its data.
        val login = AppStart.toPasswordStep("alice@standin.test")
        before()
        AppStart.type(AppStart.passwordStep(login).findViewById(R.id.edtSignInPassword), "alice-pass")
        AppStart.passwordStep(login).findViewById<View>(R.id.btnSignIn).performClick()
        // Follow gets a larger limit here than elsewhere, since sign-in starts the main screen.
        return AppStart.follow(login, 60)
    }

    /** The main screen's list once it shows [title]: its row. */
    private fun row(main: Activity, title: String): View {
        val list = main.findViewById<RecyclerView>(R.id.conversation_selector_list)
        // The wait ends once any row names the title; the lookup below then searches only the
        // attached children.
        AppStart.await("$title in the list") { MainScreen.rows(list).any { title in it } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { title in MainScreen.texts(it) }
    }

    /** A conversation's details the user's way: its row's long press on the main screen, then "Conversation details". */
    private fun details(main: Activity, title: String): Activity {
        // The long press opens the conversation's actions as an AlertDialog; item 0 is taken as
        // "Conversation details".
        row(main, title).performLongClick()
        AppStart.await("the conversation's actions") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        return AppStart.follow(main)
    }

    /** The main screen's favorites tab once it shows Design team: its list of favorite conversations. */
    private fun favorites(main: Activity): RecyclerView {
        // Selecting the tab by id goes through the bottom navigation's own listener, as a tap
        // would.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.favoritesFragment
        // The list is looked up anew on each call, and only a shown one counts, because the window
        // can hold more than one favorites_list (the spaces tab has one too).
        val list = { People.views(main.window.decorView).firstOrNull { it.id == R.id.favorites_list && it.isShown } as RecyclerView? }
        AppStart.await("the favorite shown") { list()?.let { "Design team" in People.texts(it) } == true }
        return list()!!
    }

    @Test
    fun `search finds a user, whose preview starts the chat with them`() {
        val main = signIn()
        // The search menu item starts a separate activity, which follow picks up.
        shadowOf(main).clickMenuItem(R.id.action_search)
        val search = AppStart.follow<Activity>(main)
        // Submitting the query (true) starts the search without further typing.
        search.findViewById<SearchView>(R.id.search_view).setQuery("carol", true)
        val list = search.findViewById<RecyclerView>(R.id.listview)
        AppStart.await("Carol among the results") { People.texts(list).any { "Carol Clark" in it } }

        People.click(list, "Carol Clark")
        val preview = AppStart.follow<Activity>(search)
        AppStart.await("Carol's preview") { People.texts(preview.window.decorView).any { "Carol" in it } }
        preview.findViewById<View>(R.id.contact_preview_start_conversation).performClick()
        // The preview's start button starts the conversation screen; its intent carries the
        // conversation id that was created on the server.
        val started = AppStart.nextStarted(preview)
        val convId = started.getStringExtra(IntentExtras.conversationId)!!
        // Exactly Alice and Carol: a direct conversation with no extra members.
        assertEquals(setOf("u-alice", "u-carol"), StandIn.model.conversations[convId]!!.participants.toSet())
        // The direct conversation's header: the peer's name (it has no topic).
        val feed = AppStart.start<Activity>(started)
        AppStart.await("the conversation's title") { feed.title == "Carol Clark" }
        // The preview's details: Carol's profile, whose toolbar offers the chat and the call.
        preview.findViewById<Toolbar>(R.id.contact_preview_toolbar).menu.performIdentifierAction(R.id.action_details, 0)
        val menu = AppStart.follow<Activity>(preview).findViewById<Toolbar>(R.id.toolbar).menu
        // Both the chat and the call actions must be visible in the profile's toolbar.
        AppStart.await("the profile's actions") { menu.findItem(R.id.action_conversation)?.isVisible == true && menu.findItem(R.id.action_audio_call)?.isVisible == true }
    }

    @Test
    fun `the own status from the drawer's status editor, and a snooze`() {
        val main = signIn()
        val field = main.findViewById<EditText>(R.id.status_field)
        // Touching the drawer's status field launches the status editor; the touch is repeated
        // until an activity is queued, as early touches may land before the drawer is ready.
        AppStart.await("the drawer ready") { People.touch(field); shadowOf(main).peekNextStartedActivity() != null }
        val status = AppStart.follow<Activity>(main)
        AppStart.type(status.findViewById<EditText>(R.id.status_field), "In a workshop")
        shadowOf(status).clickMenuItem(R.id.save_status)
        // Saving finishes the editor, so isFinishing marks the save as done.
        AppStart.await("the status saved") { status.isFinishing }
        assertEquals("In a workshop", StandIn.model.users["u-alice"]!!.json["statusMessage"].asString)

        // The drawer's snooze: notifications off for two hours.
        main.findViewById<View>(R.id.snooze_notification_button).performClick()
        AppStart.await("the snooze choices") { org.robolectric.shadows.ShadowDialog.getLatestDialog() is android.app.AlertDialog }
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 2, 2)
        val presence = { StandIn.model.users["u-alice"]!!.json["userPresenceState"].asJsonObject }
        AppStart.await("the snooze set") { presence().has("dndUntil") }
        // 7,200,000 ms is two hours, so dndUntil must lie two hours ahead, give or take: the lower
        // bound leaves up to 200 s between setting the snooze and this check.
        assertTrue(presence()["dndUntil"].asLong - System.currentTimeMillis() in 7_000_000L..7_200_000L)
        val counter = main.findViewById<View>(R.id.snooze_notifications_view).findViewById<TextView>(R.id.snooze_notifications_counter)
        // Just under two hours remain, so the countdown shows 01:59 at first.
        AppStart.await("the snooze's countdown") { counter.text.startsWith("01:59") }
        // The drawer's header: the own profile, whose toolbar offers its edit.
        main.findViewById<View>(R.id.drawer_header).performClick()
        // The drawer header opens Alice's own profile, whose toolbar offers its edit.
        val mine = AppStart.follow<Activity>(main).findViewById<Toolbar>(R.id.toolbar).menu
        AppStart.await("the profile's edit") { mine.findItem(R.id.action_edit)?.isVisible == true }
    }

    @Test
    fun `a conversation's details favorite it and rename it`() {
        val main = signIn {
            // Alice has two labels, l-1 "Urgent" and l-2 "Later", and only l-1 is on the team
            // conversation when she signs in.
            StandIn.model.people.labels["u-alice"] = linkedMapOf("l-1" to "Urgent", "l-2" to "Later")
            StandIn.model.people.assigned["u-alice"] = hashMapOf("c-group-team" to mutableSetOf("l-1"))
        }
        val details = details(main, "Design team")
        assertTrue(details is ConversationDetailsActivity)
        AppStart.await("the details loaded") { People.texts(details.window.decorView).any { "Design team" in it } }
        // The conversation's labels; the labels screen lists all the user's labels.
        AppStart.await("its label") { details.window.decorView.viewTreeObserver.dispatchOnPreDraw(); "Urgent" in People.texts(details.window.decorView) }
        details.findViewById<View>(R.id.conversation_details_group_action_labels).performClick()
        val labels = AppStart.follow<Activity>(details)
        AppStart.await("the user's labels") { People.texts(labels.window.decorView).containsAll(listOf("Urgent", "Later")) }
        // "Later" ticked there: the server has it, and the details show it too.
        val box = { screen: Activity, label: String -> (People.views(screen.window.decorView).first { it is TextView && it.text == label }.parent as View).findViewById<CheckBox>(R.id.label_item_checkbox) }
        // Throws while the user or conversation has no entry; the waits using it only run after
        // the seeded entry exists.
        val assigned = { StandIn.model.people.assigned["u-alice"]!!["c-group-team"]!! }
        box(labels, "Later").performClick()
        AppStart.await("Later assigned") { assigned().contains("l-2") }
        // A new label typed into its field (the keyboard's way) and added: made and assigned; "Urgent" unticked.
        AppStart.type(labels.findViewById<MaterialEditText>(R.id.new_label_name).editText, "Travel")
        // The add icon must be enabled once a name is typed; clicking a disabled one would add
        // nothing.
        labels.findViewById<View>(R.id.new_label_icon).also { assertTrue(it.isEnabled) }.performClick()
        // The new label's id is given by the server, so it is found by name.
        val travel = { StandIn.model.people.labels["u-alice"]!!.entries.firstOrNull { it.value == "Travel" }?.key }
        AppStart.await("Travel made and assigned") { travel()?.let { it in assigned() } == true }
        box(labels, "Urgent").performClick()
        AppStart.await("Urgent unassigned") { "l-1" !in assigned() }
        // Finishing the labels screen returns to the details, which are reopened below to check
        // what was stored.
        labels.finish()
        // Reopened, the screen shows what was set; the list's label filter lists the conversation.
        details.findViewById<View>(R.id.conversation_details_group_action_labels).performClick()
        val again = AppStart.follow<Activity>(details)
        // Later and Travel ticked and Urgent not: the reopened screen shows the model's state, not
        // leftover views.
        AppStart.await("the labels kept") { People.texts(again.window.decorView).contains("Travel") && listOf("Later", "Travel").all { box(again, it).isChecked } && !box(again, "Urgent").isChecked }
        again.finish()
        shadowOf(main).clickMenuItem(R.id.action_filter)
        val filters = { People.views(main.window.decorView).firstOrNull { it.id == R.id.filters_recycler_view && it.isShown } as RecyclerView? }
        AppStart.await("the label filter") { filters()?.let { "Travel" in People.texts(it) } == true }
        People.views(filters()!!).first { it is TextView && it.text == "Travel" }.performClick()
        val list = main.findViewById<RecyclerView>(R.id.conversation_selector_list)
        // The first text of each non-empty row is the conversation's title, so only Design team
        // may remain under the Travel filter.
        AppStart.await("the labelled conversation only") { MainScreen.rows(list).filter { it.isNotEmpty() }.map { it.first() } == listOf("Design team") }
        // The details screen, still open, must show the newly assigned label as well.
        AppStart.await("its new label") { details.window.decorView.viewTreeObserver.dispatchOnPreDraw(); "Later" in People.texts(details.window.decorView) }
        // Its members. Carol removed there is a former member on the server, listed among the previous ones, whence she is added back.
        details.findViewById<View>(R.id.show_participants_action).performClick()
        val members = AppStart.follow<Activity>(details)
        AppStart.await("the members") { People.texts(members.window.decorView).containsAll(listOf("Bob Brown", "Carol Clark")) }
        // Carol's row is found anew each time, from her name view's parent, since the list rebinds
        // as members change.
        val carol = { People.views(members.findViewById(R.id.conv_participants_recycler)).first { it.id == R.id.participant_name && (it as TextView).text == "Carol Clark" }.parent as View }
        carol().findViewById<View>(R.id.participant_icon_remove).performClick()
        val team = StandIn.model.conversations["c-group-team"]!!
        // Removal must move Carol from participants to formerParticipants in the model.
        AppStart.await("Carol a former member") { "u-carol" !in team.participants && team.json["formerParticipants"]?.toString()?.contains("u-carol") == true }
        // the server's system item (member removed) refreshes the members at once: she is off the current ones
        AppStart.await("Carol off the members") { "Carol Clark" !in People.texts(members.findViewById(R.id.conv_participants_recycler)) }
        // The previous filter switches the list to former members.
        members.findViewById<Toolbar>(R.id.conv_participants_toolbar).menu.performIdentifierAction(R.id.previous_filter, 0)
        val role = { carol().findViewById<TextView>(R.id.participant_role) }
        // runCatching covers the moments when Carol's row is absent and first throws; her role
        // must read as a previous participant and be clickable.
        AppStart.await("Carol among the previous members") { runCatching { role().text == members.getString(R.string.res_PreviousParticipants) && role().hasOnClickListeners() }.getOrDefault(false) }
        // The last dialog is remembered so the wait below only ends on a new one.
        val asked = ShadowDialog.getLatestDialog()
        role().performClick()
        AppStart.await("the question") { ShadowDialog.getLatestDialog().let { it !== asked && it?.isShowing == true } }
        // The dialog's button is found by the Add text rather than its position.
        People.views(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text == members.getString(R.string.res_Add) }.performClick()
        // Adding her back must also empty formerParticipants.
        AppStart.await("Carol added back") { "u-carol" in team.participants && team.json["formerParticipants"].asJsonArray.size() == 0 }
        members.finish()
        details.findViewById<SwitchCompat>(R.id.toggle_add_to_favorite).performClick()
        // The switch toggles the favorite, and the model must list the conversation among Alice's
        // favorites.
        AppStart.await("the favorite saved") { StandIn.model.people.favorites["u-alice"].orEmpty().contains("c-group-team") }
        // Moderated, then no more once confirmed.
        val moderated = { StandIn.model.conversations["c-group-team"]!!.json["isModerated"]?.asBoolean }
        // Turning moderation on needs no confirmation; turning it off asks first.
        details.findViewById<SwitchCompat>(R.id.toggle_moderate_conversation).performClick()
        AppStart.await("moderated") { moderated() == true }
        val before = ShadowDialog.getLatestDialog()
        details.findViewById<SwitchCompat>(R.id.toggle_moderate_conversation).performClick()
        AppStart.await("the question") { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } }
        val yes = details.getString(R.string.res_UnmoderateConfirmYes)
        // The confirming button is matched by its text, so a change to that string needs this test
        // to follow.
        People.views(ShadowDialog.getLatestDialog().window!!.decorView).first { it is android.widget.TextView && it.text == yes }.performClick()
        AppStart.await("no more moderated") { moderated() == false }

        shadowOf(details).clickMenuItem(R.id.rename_conversation)
        val rename = AppStart.follow<Activity>(details)
        AppStart.type(rename.findViewById(R.id.conversation_title_field), "Design crew")
        rename.findViewById<Toolbar>(R.id.rename_conversation_toolbar).menu.performIdentifierAction(R.id.save_title, 0)
        // The topic in the model is what the rename must change.
        AppStart.await("the new title") { StandIn.model.conversations["c-group-team"]!!.json["topic"].asString == "Design crew" }

        // Its feed's topics panel after the member change (the server's system items among its items): "No topics yet";
        // with Bob's two topics (a reply makes the older one the latest) the topics, latest reply first, and a tap opens the thread.
        details.finish()
        // (the drawer slides as frames are drawn)
        val frames = { feed: Activity -> repeat(10) { feed.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) } }
        // Opens the topics panel from the feed's toolbar and waits until the end drawer is open
        // before returning its list.
        val topics = { feed: Activity ->
            feed.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_topics_listing, 0)
            AppStart.await("the topics panel") { frames(feed); (feed as ConversationFeedActivity).drawerLayout.isDrawerOpen(GravityCompat.END) }
            feed.findViewById<RecyclerView>(R.id.topic_listing_recycler_view)
        }
        // Opens the conversation from its row under the new title, since the rename has already
        // changed it.
        val feed = { row(main, "Design crew").performClick(); AppStart.follow<Activity>(main) }
        val none = feed()
        topics(none)
        // Empty means the "no topics" text is shown and the progress bar is gone, so loading has
        // finished.
        AppStart.await("No topics yet") { none.findViewById<TextView>(R.id.empty_topic_text).isShown && !none.findViewById<View>(R.id.topic_listing_progressbar).isShown }
        none.finish()
        // Budget is posted before Release plan, then gets a reply, so its latest activity is newer
        // and it must be listed first.
        val budget = StandIn.model.addTextItem("c-group-team", "u-bob", "Numbers for Q3", subject = "Budget")!!
        StandIn.model.addTextItem("c-group-team", "u-bob", "Ship on Friday", subject = "Release plan")
        StandIn.model.addTextItem("c-group-team", "u-bob", "Updated", budget.itemId)
        val two = feed()
        val panel = topics(two)
        // Only the two topic titles are kept from the flattened rows, and their order must be
        // Budget, then Release plan.
        AppStart.await("the two topics") { MainScreen.rows(panel).flatten().filter { it in setOf("Budget", "Release plan") } == listOf("Budget", "Release plan") }
        (0 until panel.childCount).map { panel.getChildAt(it) }.first { "Budget" in MainScreen.texts(it) }.performClick()
        // Frames are drawn so the drawer closing and the tap's follow-up run before the started
        // intent is read.
        frames(two)
        val thread = AppStart.nextStarted(two)
        // The intent must open the reply screen on the Budget item's thread.
        assertEquals(ConversationReplyActivity::class.java.name to budget.itemId, thread.component?.className to thread.getStringExtra(IntentExtras.conversationThreadId))
        val reply = AppStart.start<Activity>(thread)
        // The thread shows both the topic's first text and its reply.
        AppStart.await("the topic's thread") { MainScreen.texts(reply.window.decorView).containsAll(listOf("Numbers for Q3", "Updated")) }
    }

    @Test
    fun `the dial-in details, and a new PIN confirmed with Continue`() {
        val details = details(signIn(), "Design team")
        val dialIn = details.findViewById<View>(R.id.conversation_details_group_action_dial_in)
        // The button must be shown and have a listener before the click, as both come with the
        // loaded details.
        AppStart.await("the details loaded") { dialIn.isShown && dialIn.hasOnClickListeners() }
        dialIn.performClick()
        val screen = AppStart.follow<Activity>(details)
        val pin = { StandIn.model.people.sessionPins["c-group-team"] }
        // The shown text must hold the model's current PIN between 4711 and #, so a new PIN is
        // only seen once it is displayed.
        val shown = { People.texts(screen.window.decorView).any { "4711 ${pin()}#" in it } }
        AppStart.await("the PIN shown") { pin() != null && shown() }
        // The tenant's bridge numbers.
        AppStart.await("the bridge numbers") { People.texts(screen.window.decorView).let { "+1 555 0150" in it && "+1 800 555 0150" in it } }
        // Copied, and the copy confirmed.
        shadowOf(screen).clickMenuItem(R.id.action_copy_details)
        AppStart.await("the copy confirmed") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == screen.getString(R.string.res_CopiedToClipboard) }
        // The toast alone does not prove the copy, so the clipboard is checked too.
        assertTrue(screen.getSystemService(android.content.ClipboardManager::class.java).hasPrimaryClip())
        val first = pin()
        // The old PIN and the last dialog are kept, so the waits below see a changed PIN and a new
        // dialog.
        val actions = ShadowDialog.getLatestDialog()
        screen.findViewById<View>(R.id.changeDetailsBtn).performClick()
        AppStart.await("the question") { ShadowDialog.getLatestDialog().let { it !== actions && it is AlertDialog } }
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        // Continue is looked for on both the positive and the negative button, so either may hold
        // it.
        listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).map { question.getButton(it) }.first { it.text == "Continue" }.performClick()
        AppStart.await("a new PIN shown") { pin() != first && shown() }
        // Guests kept out, then the conversation left, each confirmed: the server has both.
        screen.finish()
        // Guest access off, then leaving: each action opens a question, answered by its button
        // text.
        for ((action, answer) in listOf(R.id.toggle_guest_access to R.string.res_TurnOff, R.id.conversation_details_group_action_leave to R.string.res_Leave)) {
            // Remembering the previous dialog keeps the second pass from taking the first question
            // for its own.
            val before = ShadowDialog.getLatestDialog()
            details.findViewById<View>(action).performClick()
            AppStart.await("the question") { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } }
            People.views(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text == details.getString(answer) }.performClick()
        }
        val team = StandIn.model.conversations["c-group-team"]!!
        // Both answers must have reached the server: guests are kept out and Alice is no longer a
        // participant.
        AppStart.await("guests kept out, Alice gone") { team.json["isGuestAccessDisabled"]?.asBoolean == true && "u-alice" !in team.participants }
    }

    @Test
    fun `a new direct conversation from the list's button`() {
        // The cast gives access to the support fragment manager, which holds the creation
        // fragment.
        val main = signIn() as androidx.fragment.app.FragmentActivity
        val button = main.findViewById<View>(R.id.floatingActionButtonMenu)
        AppStart.await("the list's button") { button.hasOnClickListeners() }
        button.performClick()
        val creation = { main.supportFragmentManager.findFragmentByTag("CONVERSATION_CREATION_FRAGMENT")?.view }
        // The creation screen is a fragment found by its tag, not a new activity.
        AppStart.await("the new conversation screen") { creation() != null }
        val recent = creation()!!.findViewById<android.widget.GridView>(R.id.recent_uses_grid)
        // The recent users grid must have filled, so the screen has loaded its data before typing.
        AppStart.await("the recent users") { recent.isShown && (recent.adapter?.count ?: 0) > 0 }
        val search = creation()!!.findViewById<UserContactsSearchView>(R.id.search_user_list_edt)
        // The field is focused before appending, as the keyboard's typing would.
        search.requestFocus()
        search.append("carol")
        // The search starts a second after the typing: the looper's clock moves on while waiting.
        AppStart.await("Carol offered") { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); (search.adapter?.count ?: 0) > 0 }
        // The first suggestion is Carol, the only one the search for "carol" is expected to offer.
        People.pick(search, 0)
        creation()!!.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_create_conversation, 0)
        // Creating starts the new conversation's screen, whose intent carries its id.
        val convId = AppStart.nextStarted(main).getStringExtra(IntentExtras.conversationId)
        assertEquals(setOf("u-alice", "u-carol"), StandIn.model.conversations[convId]!!.participants.toSet())
    }

    @Test
    fun `a member added from a conversation's details`() {
        // Carol is removed before sign-in so the app sees her as a possible new member.
        val details = details(signIn { StandIn.model.conversations["c-group-team"]!!.participants.remove("u-carol") }, "Design team")
        val addMember = details.findViewById<View>(R.id.conversation_details_group_action_add_member)
        AppStart.await("the details loaded") { addMember.hasOnClickListeners() }
        addMember.performClick()
        val add = AppStart.follow<Activity>(details)
        val search = add.findViewById<UserContactsSearchView>(R.id.searchUsersView)
        search.requestFocus()
        search.append("carol")
        // The adapter count is read on each try; without a delay the suggestions appear as the
        // search answers.
        AppStart.await("Carol offered") { search.adapter.count > 0 }
        People.pick(search, 0)
        shadowOf(add).clickMenuItem(R.id.action_add_participant)
        // The dialog is a child fragment of one of the activity's fragments, so the children of
        // every top fragment are searched.
        val fragments = { (add as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments } }
        AppStart.await("the add or start-new choice") { fragments().any { it is unnamed.AddParticipantDialog && it.dialog != null } }
        // add_participant adds Carol to this conversation rather than starting a new one.
        fragments().filterIsInstance<unnamed.AddParticipantDialog>().first().dialog!!.findViewById<View>(R.id.add_participant).performClick()
        AppStart.await("Carol added") { "u-carol" in StandIn.model.conversations["c-group-team"]!!.participants }
    }

    @Test
    fun `the add-member screen stays shown once its grid of recent users fills`() {
        val details = details(signIn(), "Design team")
        val addMember = details.findViewById<View>(R.id.conversation_details_group_action_add_member)
        AppStart.await("the details loaded") { addMember.hasOnClickListeners() }
        addMember.performClick()
        val add = AppStart.follow<Activity>(details)
        val grid = add.findViewById<android.widget.GridView>(R.id.userGridView)
        // The grid is only checked after its adapter has items, which is when the screen must
        // still be shown.
        AppStart.await("the recent users") { (grid.adapter?.count ?: 0) > 0 }
        // Both the grid and the search field must still be visible once the grid has filled.
        assertTrue(grid.isShown && add.findViewById<View>(R.id.searchUsersView).isShown)
    }

    @Test
    fun `the flagged messages, and a favorite from the list's actions`() {
        // Alice is made a favorite of space s-1 before sign-in, for the spaces tab at the end.
        val main = signIn { StandIn.model.spaces.space("s-1").favoriteOf.add("u-alice") }
        row(main, "Design team")
        // The item is flagged through the app's engine while the main screen is up, as the feed's
        // flag action would.
        People.flag("c-group-team", "i-4")
        // The Flagged messages row appears in the main list; tapping it opens the flagged screen.
        row(main, "Flagged messages").performClick()
        val flagged = AppStart.follow<Activity>(main)
        assertTrue(flagged is FlaggedMessagesActivity)
        AppStart.await("the flagged item") { People.texts(flagged.window.decorView).any { "Here is the first draft." in it } }
        val texts = People.texts(flagged.window.decorView)
        assertTrue("Bob Brown" in texts)
        // Only the flagged item may be listed: texts from other items must not show.
        assertTrue(texts.none { "Lunch" in it || "Welcome" in it })
        // Its flag cleared there: the list, then empty, closes.
        flagged.findViewById<RecyclerView>(R.id.flagged_items_list).getChildAt(0).findViewById<View>(R.id.flag_btn).performClick()
        // Clearing the only flag empties the list, which closes the screen, and the model must
        // drop Alice's flag.
        AppStart.await("the emptied list closed") { flagged.isFinishing && StandIn.model.item("c-group-team", "i-4")!!.flaggedBy.isEmpty() }

        // Design team made a favorite from its row's actions: the favorites tab shows it, a tap opens it.
        row(main, "Design team").performLongClick()
        AppStart.await("the conversation's actions") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        AppStart.await("the favorite saved") { StandIn.model.people.favorites["u-alice"].orEmpty().contains("c-group-team") }
        // The favorites helper waits for Design team, then the tap opens it.
        People.click(favorites(main), "Design team")
        assertEquals("c-group-team", AppStart.nextStarted(main).getStringExtra(IntentExtras.conversationId))
        // The favorite spaces' tab.
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabsLayout).getTabAt(1)!!.select()
        // Any shown favorites_list holding the space's name counts, as both tabs reuse the id.
        AppStart.await("the favorite space") { People.views(main.window.decorView).any { it.id == R.id.favorites_list && it.isShown && "Announcements" in People.texts(it) } }
    }

    @Test
    fun `a favorite removed in the favorites tab's edit mode, confirmed with OK`() {
        // The favorite is seeded before sign-in, so the tab has a row from the start.
        val main = signIn { StandIn.model.people.favorites["u-alice"] = mutableListOf("c-group-team") }
        val list = favorites(main)
        // A long press on the favorite where the screen shows it: the edit mode, with each favorite's remove button.
        // People.texts laid the list out at its own size (1080x1920) to read it; the window lays it out as drawn first.
        list.requestLayout()
        // The window's own layout must finish before the row's position is read; otherwise the
        // sizes from People.texts' layout would be used.
        AppStart.await("the list laid out") { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); !list.isLayoutRequested }
        val row = { list.getChildAt(0) }
        // The touch goes to the centre of the first row, in the list's coordinates.
        val (x, y) = (row().left + row().right) / 2f to (row().top + row().bottom) / 2f
        val down = SystemClock.uptimeMillis()
        val remove = { row().findViewById<View>(R.id.remove_btn) }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Held past the long-press timeout on the app's clock and until the edit mode shows, then lifted.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout().toLong(), TimeUnit.MILLISECONDS)
        AppStart.await("the edit mode") { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); remove().isShown }
        // The up event uses the same down time as the press, so it ends the same gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        remove().performClick()
        AppStart.await("the question") { ShadowDialog.getLatestDialog() is AlertDialog }
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        // OK is looked for on both buttons, so either may hold it.
        listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).map { question.getButton(it) }.first { it.text == "OK" }.performClick()
        AppStart.await("the favorite removed") { StandIn.model.people.favorites["u-alice"].orEmpty().isEmpty() }
        // The tab must refresh after the removal, not only the model.
        AppStart.await("the favorite gone from the tab") { "Design team" !in People.texts(list) }
    }

    @Test
    fun `the favorites tab keeps one list when the main screen is recreated`() {
        val main = signIn { StandIn.model.people.favorites["u-alice"] = mutableListOf("c-group-team") }
        favorites(main)
        // Counts every favorites_list in the window, shown or not, to catch a second list stacked
        // after recreation.
        val lists = { screen: Activity -> People.views(screen.window.decorView).count { it.id == R.id.favorites_list } }
        val before = lists(main)
        // A turn of the phone recreates the screen, which comes back on the favorites tab.
        val created = mutableListOf<Activity>()
        // The recreated activity is a new instance, caught here as it is created.
        main.application.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: android.os.Bundle?) { created.add(activity) }
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, state: android.os.Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
        // recreate mimics a turn of the phone; the favorites tab must come back as the selected
        // one.
        main.recreate()
        AppStart.await("the screen recreated") { created.isNotEmpty() }
        val again = created.last()
        AppStart.await("the favorite shown again") { People.views(again.window.decorView).any { it.id == R.id.favorites_list && it.isShown && "Design team" in People.texts(it) } }
        // The recreated screen must hold as many favorites lists as before.
        assertEquals(before, lists(again))
    }
}
