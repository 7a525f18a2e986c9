package com.torrovo.circuit.telephony

import android.Manifest
import android.content.ContentValues
import android.content.DialogInterface
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.fragments.dialogs.TelephonyBottomMenuDialogFragment
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.ncm.telephony.calllog.view.CallLogFragment
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallActivity
import com.torrovo.circuit.people.People
import com.torrovo.circuit.standin.DeviceContacts
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.torrovo.circuit.activities.CircuitApplication
import unnamed.AppComponent
import unnamed.ChoiceDialogFragment
import unnamed.isTelephonyHolding

/** A phone call from the main screen's dial pad, and from the Phone calls tab's contacts lookup. */
@RunWith(AppTestRunner::class)
class PhoneCallTest {

    @Test
    fun aNumberTypedOnTheDialPadIsCalled() {
        val main = Phone.mainScreen()
        Phone.callLog(main)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        dial(main, "5550101")
        Phone.accept<ChoiceDialogFragment>(main) // the emergency calls disclaimer

        val call = AppStart.follow<TelephonyCallActivity>(main)
        AppStart.await("the call answered on the server") { Phone.line().calls.values.any { it.state == "Active" } }
        assertEquals("5550101", Phone.line().calls.values.single().number)
        // The call screen's page shows whom the call goes to.
        AppStart.await("the number on the call screen") { People.texts(call.window.decorView).any { "5550101" in it } }
        // The answered call shows its running timer, no longer "Connecting".
        AppStart.await("the connected call on the call screen") {
            call.findViewById<View>(R.id.chronometer).isShown && call.getString(R.string.res_Connecting) !in People.texts(call.window.decorView)
        }
        // Its hold button holds the call and, pressed again, retrieves it.
        val calls = ((call.application as CircuitApplication).appComponent as AppComponent).getTelephonyCallManager()
        listOf("Holding", "Active").forEach { state ->
            AppStart.await("the hold button") { call.findViewById<View>(R.id.btn_hold).isEnabled }
            call.findViewById<View>(R.id.btn_hold).findViewById<View>(R.id.clickable_view).performClick()
            AppStart.await("the call $state on the server and the screen") {
                Phone.line().calls.values.single().state == state && calls.getSelectedCall()?.isTelephonyHolding == (state == "Holding")
            }
        }
        // The menu's "New call" opens the call log, whose dial pad places a second call while the first is held.
        val newCall = callLogFromTheMenu(call, R.id.action_make_new_call)
        dial(newCall, "5550102")
        AppStart.follow<TelephonyCallActivity>(newCall)
        AppStart.await("the second call, the first held") {
            Phone.line().calls.values.map { it.number to it.state } == listOf("5550101" to "Holding", "5550102" to "Active")
        }
    }

    /** Types [digits] on the dial pad of [main]'s call log and presses dial. */
    private fun dial(main: MainActivity, digits: String) {
        main.findViewById<View>(R.id.call_log_dialpad_button).performClick()
        AppStart.await("the dial pad") { main.findViewById<View>(R.id.dialpad_digits) != null }
        val keys = listOf(R.id.dialpad_key_0, R.id.dialpad_key_1, R.id.dialpad_key_2, R.id.dialpad_key_3, R.id.dialpad_key_4,
            R.id.dialpad_key_5, R.id.dialpad_key_6, R.id.dialpad_key_7, R.id.dialpad_key_8, R.id.dialpad_key_9)
        digits.forEach { main.findViewById<View>(keys[it - '0']).performClick() }
        AppStart.await("the digits") { main.findViewById<TextView>(R.id.dialpad_digits).text.toString() == digits }
        main.findViewById<View>(R.id.dial_button).performClick()
    }

    /** Picks [item] from the call screen's menu: the main screen opens on the call log. */
    private fun callLogFromTheMenu(call: TelephonyCallActivity, item: Int): MainActivity {
        // The call's buttons stay disabled until its last action (e.g. a retrieve) has finished.
        AppStart.await("the menu button") { call.findViewById<View>(R.id.btn_menu).isEnabled }
        call.findViewById<View>(R.id.btn_menu).findViewById<View>(R.id.clickable_view).performClick()
        val menu = { Phone.fragments(call).filterIsInstance<TelephonyBottomMenuDialogFragment>().singleOrNull()?.view?.findViewById<View>(item) }
        AppStart.await("the call screen's menu") { menu()?.let { it.isShown && it.isEnabled } == true }
        menu()!!.performClick()
        val main = AppStart.follow<MainActivity>(call)
        AppStart.await("the call log") { Phone.fragments(main).any { it is CallLogFragment } }
        return main
    }

    @Test
    fun aDeviceContactFoundFromThePhoneCallsTabsSearchIsCalled() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        app.contentResolver.insert(Data.CONTENT_URI, ContentValues().apply {
            put(Data.RAW_CONTACT_ID, 1L); put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE); put(StructuredName.DISPLAY_NAME, "Dana Device")
        })
        app.contentResolver.insert(Data.CONTENT_URI, ContentValues().apply {
            put(Data.RAW_CONTACT_ID, 1L); put(Data.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE); put(CommonDataKinds.Phone.NUMBER, "555-0199"); put(CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_MOBILE)
        })
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        val main = Phone.mainScreen()
        Phone.callLog(main)
        // The Phone calls tab's search opens the contacts lookup, which finds the device's contact by name.
        shadowOf(main).clickMenuItem(R.id.action_search)
        val lookup = AppStart.follow<FragmentActivity>(main)
        AppStart.await("the search field") { lookup.findViewById<SearchView>(R.id.search_view) != null }
        lookup.findViewById<SearchView>(R.id.search_view).setQuery("Dana", true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val results = lookup.findViewById<RecyclerView>(R.id.search_results)
        AppStart.await("the device's contact, named") { People.texts(results).let { t -> t.any { "555-0199" in it } && t.any { "Dana Device" in it } } }
        // Its number is called, with its name.
        People.views(results).first { it.id == R.id.contact_info_container }.performClick()
        AppStart.await("the emergency calls disclaimer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val call = AppStart.follow<TelephonyCallActivity>(lookup)
        AppStart.await("the call on the server") { Phone.line().calls.values.any { it.number.filter(Char::isDigit) == "5550199" && it.name == "Dana Device" } }
        // The call screen's menu: "Transfer" opens the call log, whose dial pad picks the number the call goes on to.
        val transfer = callLogFromTheMenu(call, R.id.action_transfer_call)
        AppStart.await("the call log's title") { transfer.supportActionBar?.title == transfer.getString(R.string.res_TransferCallTo) }
        dial(transfer, "5550101")
        AppStart.follow<TelephonyCallActivity>(transfer)
        AppStart.await("the call transferred on the server") {
            Phone.line().calls.isEmpty() && Phone.line().history.last()["redirectedToUser"]?.asJsonObject?.get("phoneNumber")?.asString == "5550101"
        }
    }
}
