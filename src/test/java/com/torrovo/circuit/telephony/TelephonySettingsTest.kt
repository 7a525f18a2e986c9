/*
 * Drives the app under Robolectric through its screens and then checks the effect on the line
 * object returned by Phone.line(). Every check polls with AppStart.await, because a UI action
 * reaches that line only later. The helper row waits for a visible preference, and pick builds on
 * it to open a routing sub-screen and choose a dialog entry by its label. The long test must keep
 * its order: the alternative number is saved before busy handling and routing are pointed at it,
 * and switching it off afterwards expects both to fall back. Each sub-screen is left with
 * onBackPressed before the next row is clicked.
 */
package com.torrovo.circuit.telephony

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CallForwardingSettingsActivity
import com.torrovo.circuit.activities.TelephonySettingsActivity
import com.torrovo.circuit.ncm.settings.forwarding.search.ForwardingNumberSearchActivity
import com.torrovo.circuit.standin.ShadowJSEngine
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.RoutingOptionsDialog
import java.time.Duration

/**
 * From the main screen's drawer through the settings to the telephony settings, where the
 * alternative number (one that is not a number is refused), busy handling, incoming call routing
 * and call forwarding are changed through their screens; the agent state is switched in the drawer's hunt groups.
 */
@RunWith(AppTestRunner::class)
class TelephonySettingsTest {

    /** The row [key] of the telephony settings once the screen shows it. */
    private fun row(screen: FragmentActivity, key: String): Preference {
        // Declared outside the await lambda so the last lookup survives the polling; the !! on
        // return relies on await not returning before the predicate held.
        var row: Preference? = null
        AppStart.await("the row $key") {
            // Searches every PreferenceFragmentCompat the screen hosts, because the row may sit in
            // any of them; firstNotNullOfOrNull takes the first fragment whose findPreference
            // finds the key.
            row = Phone.fragments(screen).filterIsInstance<PreferenceFragmentCompat>().firstNotNullOfOrNull { it.findPreference<Preference>(key) }
            row?.isVisible == true
        }
        return row!!
    }

    /** Opens the routing screen of row [key] and picks [option] in its dialog. */
    private fun pick(screen: TelephonySettingsActivity, key: String, option: Int) {
        // Opens the routing sub-screen; both busy handling and incoming routing use a choice row
        // under the same key, which is why one helper serves both.
        row(screen, key).performClick()
        var choice: Preference? = null
        AppStart.await("the routing screen's choice") {
            choice = Phone.fragments(screen).filterIsInstance<PreferenceFragmentCompat>().firstNotNullOfOrNull { it.findPreference<Preference>("send_incoming_call_to") }
            choice?.onPreferenceClickListener != null // set with the options the server offers
        }
        choice!!.performClick()
        // The options come up as a dialog fragment after a transaction, so the wait checks that
        // its dialog is showing and not only that the fragment exists.
        AppStart.await("the options") { Phone.fragments(screen).any { it is RoutingOptionsDialog && it.dialog?.isShowing == true } }
        val dialog = Phone.fragments(screen).filterIsInstance<RoutingOptionsDialog>().single().dialog as AlertDialog
        val adapter = dialog.listView.adapter
        // The entry is found by comparing each adapter item with the option's text, so labels must
        // be unique: single throws when none or several match. For example, the alternative-number
        // label is picked in both the busy and the routing dialog, so it must appear exactly once
        // in each.
        shadowOf(dialog).clickOnItem((0 until adapter.count).single { adapter.getItem(it) == screen.getString(option) })
    }

    @Test
    fun forwardingSwitchedOnElsewhereShowsTheNoticeOnTheShownConversationsTab() {
        val main = Phone.mainScreen()
        var notice: View? = null
        // Waiting for GONE first means the later VISIBLE can only come from the event, not from
        // the first load.
        AppStart.await("the notice hidden by the first load") { notice = main.findViewById(R.id.call_forwarding_enabled_item); notice?.visibility == View.GONE }
        // The server-side line is changed before the event so that anything reloaded in response
        // reads the same forwarding state the event carries.
        Phone.line().apply { forwarding = true; forwardNumber = "+1 555 0177" }
        // The event goes only to the engine whose localUserId matches the signed-in user; first
        // throws if no engine matches.
        ShadowJSEngine.engines().first { it.localUserId == "u-alice" }.fire("/csta/forwardingEvent", "{\"status\":true,\"forwardDN\":\"+1 555 0177\"}")
        AppStart.await("the forwarding notice") { notice!!.visibility == View.VISIBLE }
    }

    @Test
    fun telephonySettingsAreChangedThroughTheirScreens() {
        val main = Phone.mainScreen()
        val line = Phone.line()
        // the agent state in the drawer's hunt group list: the overall state's row, then each group's (the drawer slides as frames are drawn)
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        AppStart.await("the drawer open") {
            // Drawing the decor view onto a 1×1 bitmap produces a frame so the drawer's slide can
            // advance, and idling the main looper by 100 ms lets its callbacks run; this repeats
            // until the drawer reports open.
            main.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            drawer.isDrawerOpen(GravityCompat.START)
        }
        // The group row gets its click listener only once the hunt groups have loaded, so it is
        // awaited before clicking.
        AppStart.await("the hunt groups") { main.findViewById<View>(R.id.agentGroup).hasOnClickListeners() }
        main.findViewById<View>(R.id.agentGroup).performClick()
        val groups = main.findViewById<RecyclerView>(R.id.agentStatusRecyclerView)
        val switch = { name: String -> (0 until groups.childCount).map { groups.getChildAt(it).findViewById<SwitchCompat>(R.id.switchButton) }.firstOrNull { it.text == name } }
        // Three children means the overall row plus one per group; switch looks a row up by its
        // switch's text and gives null while rows are not yet bound.
        AppStart.await("both hunt groups' rows") { groups.childCount == 3 && switch("Support line") != null && switch("Sales line") != null }
        val availability = main.findViewById<TextView>(R.id.agentAvailability)
        switch("Support line")!!.performClick()
        // Map equality also requires that the other group has no entry yet, and the summary label
        // must read partly available.
        AppStart.await("ready in that group only") { line.agentStates == mapOf("+1 555 0199" to true) && availability.text == main.getString(R.string.res_AgentStatusPartlyAvailable) }
        switch("Sales line")!!.performClick()
        // The sales switch's own checked state is checked as well, so the rebound row must reflect
        // the server.
        AppStart.await("ready in both") { line.agentStates["+1 555 0198"] == true && availability.text == main.getString(R.string.res_AgentStatusAvailable) && switch("Sales line")!!.isChecked }

        main.findViewById<View>(R.id.open_settings_button).performClick()
        val settings = AppStart.follow<FragmentActivity>(main)
        // The telephony entry may appear only after the settings load, so it is awaited before
        // clicking.
        AppStart.await("the telephony settings entry") { settings.findViewById<View>(R.id.telephony_settings_button)?.visibility == View.VISIBLE }
        settings.findViewById<View>(R.id.telephony_settings_button).performClick()
        val telephony = AppStart.follow<TelephonySettingsActivity>(settings)

        row(telephony, "alternative_number").performClick()
        AppStart.await("the alternative number screen") { telephony.findViewById<View>(R.id.text_view_alternative_number) != null }
        // Setting isChecked fires the switch's change listener just as a tap would.
        telephony.findViewById<SwitchCompat>(R.id.toggle_alternative_number).isChecked = true
        val number = telephony.findViewById<AutoCompleteTextView>(R.id.text_view_alternative_number)
        number.setText("call me") // not a number: refused
        // Saving is triggered by the done action, not by typing.
        number.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppStart.await("the refusal") { ShadowToast.getTextOfLatestToast() == telephony.getString(R.string.res_UnableToSaveSettings) }
        // After the refusal toast the line must still have no rerouting number, so nothing was
        // sent.
        assertNull(line.reroutingNumber)
        number.setText("+1 555 0188")
        number.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppStart.await("the alternative number on the server") { line.reroutingNumber == "+1 555 0188" }
        telephony.onBackPressed()

        pick(telephony, "busy_settings", R.string.res_BusyHandling_Voicemail)
        // Busy handling is first set to voicemail (SendToVM), so the next pick is a change between
        // two non-default values.
        AppStart.await("busy handling on the server") { line.busyHandling == "SendToVM" }
        telephony.onBackPressed()
        // Busy handling and routing both on the alternative number; switching the number off moves both off it.
        pick(telephony, "busy_settings", R.string.res_BusyHandling_AlternativeNumber)
        // The same alternative-number label maps to SendToAlternativeNumber for busy handling and
        // to AlternativeNumber for routing.
        AppStart.await("busy handling on the alternative number") { line.busyHandling == "SendToAlternativeNumber" }
        telephony.onBackPressed()
        pick(telephony, "incoming_call_routing", R.string.res_BusyHandling_AlternativeNumber)
        AppStart.await("the routing on the server") { line.routing == "AlternativeNumber" }
        telephony.onBackPressed()
        row(telephony, "alternative_number").performClick()
        AppStart.await("the number's switch on") { telephony.findViewById<SwitchCompat>(R.id.toggle_alternative_number)?.isChecked == true }
        telephony.findViewById<SwitchCompat>(R.id.toggle_alternative_number).isChecked = false
        // With the switch off, the done action saves, and the line must show DefaultRouting for
        // both settings.
        telephony.findViewById<AutoCompleteTextView>(R.id.text_view_alternative_number).onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppStart.await("busy handling and routing off it") { line.busyHandling == "DefaultRouting" && line.routing == "DefaultRouting" }
        telephony.onBackPressed()

        row(telephony, "call_forwarding").performClick()
        val forwarding = AppStart.follow<CallForwardingSettingsActivity>(telephony)
        // This switch opens the number search instead of turning forwarding on directly.
        forwarding.findViewById<View>(R.id.description_switch_compat).performClick()
        val search = AppStart.follow<ForwardingNumberSearchActivity>(forwarding)
        val query = search.findViewById<SearchView>(R.id.search_view)
        query.setQuery("+1 555 0177", false)
        val plate = query.findViewById<ViewGroup>(R.id.search_plate)
        // The save action is taken as the last child of the search plate, so this depends on the
        // SearchView layout keeping it there; it shows only once a query is set.
        val save = plate.getChildAt(plate.childCount - 1)
        AppStart.await("the save button") { save.visibility == View.VISIBLE }
        save.performClick()
        // Both the flag and the number must have reached the line.
        AppStart.await("forwarding on the server") { line.forwarding && line.forwardNumber == "+1 555 0177" }
    }
}
