package com.torrovo.circuit.telephony

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.telephony.calllog.presentation.items.UtcCallMsg
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.Manifest
import android.app.AlertDialog
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallActivity
import unnamed.ChoiceDialogFragment
import com.torrovo.circuit.fragments.dialogs.CallLogActionsDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.torrovo.circuit.activities.CircuitApplication
import java.util.concurrent.TimeUnit
import unnamed.AppComponent
import unnamed.CallLogListItem

/** The call history with its voicemails on the main screen's Phone calls tab. */
@RunWith(AppTestRunner::class)
class CallHistoryTest {

    /**
     * Only the children the RecyclerView has laid out, so rows scrolled off screen are not
     * counted.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }

    /**
     * Depth-first text of every TextView under the view, with no visibility check, so hidden
     * labels count too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theHistoryIsShownAVoicemailPlayedAndItsEntryDeleted() {
        // the permissions a call back needs, granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS)
        val main = Phone.mainScreen()
        Phone.callLog(main)
        val list = main.findViewById<RecyclerView>(R.id.conversation_feed_list)
        // Waits for two call rows, with the voicemail row counted apart from them. After the
        // deletion below, the list drops to one call row and no voicemail row while the server
        // keeps only h-1.
        AppStart.await("the call history") { rows(list).count { it is UtcCallMsg.CallMsgViewHolder } == 2 }
        val voicemail = rows(list).filterIsInstance<UtcCallMsg.VoiceMailViewHolder>().single()
        assertTrue(texts(voicemail.itemView).toString(), texts(voicemail.itemView).any { it.contains("Carol") })
        // a range load gives the rows asked for: one of its two
        var page = emptyList<CallLogListItem>()
        // The paged list's data source wraps the app's own source, so its mSource field is read by
        // reflection to reach the PositionalDataSource beneath it.
        val wrapper = (list.adapter as PagedListAdapter<*, *>).currentList!!.dataSource // serves positions without placeholders
        @Suppress("UNCHECKED_CAST")
        val source = wrapper.javaClass.getDeclaredField("mSource").apply { isAccessible = true }.get(wrapper) as PositionalDataSource<CallLogListItem>
        // LoadRangeParams(0, 1) asks for one row starting at position 0. The assertion reads page
        // right away, so the callback has to run before loadRange returns.
        source.loadRange(PositionalDataSource.LoadRangeParams(0, 1), object : PositionalDataSource.LoadRangeCallback<CallLogListItem>() { override fun onResult(data: List<CallLogListItem>) { page = data } })
        assertEquals(1, page.size)
        // its play button plays the recording the server serves, to its end (the player's state 5)
        voicemail.itemView.findViewById<View>(R.id.audio_player_play_btn).performClick()
        val player = ((main.application as CircuitApplication).appComponent as AppComponent).getExoPlayerWrapper()
        // Each poll advances the main looper by 100 ms, so the player's posted work runs between
        // checks.
        AppStart.await("the voicemail played") { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); player.state == 5 }

        voicemail.itemView.performLongClick() // the row's actions: call or delete
        AppStart.await("the actions") { Phone.fragments(main).any { it is CallLogActionsDialog && it.dialog?.isShowing == true } }
        val actions = Phone.fragments(main).filterIsInstance<CallLogActionsDialog>().single().dialog as AlertDialog
        val delete = main.getString(R.string.res_Delete)
        // Picks the item whose text equals the localized delete label; single fails if no item or
        // more than one matches.
        shadowOf(actions).clickOnItem((0 until actions.listView.adapter.count).single { actions.listView.adapter.getItem(it) == delete })
        AppStart.await("the entry deleted on the server") { Phone.line().history.map { it["itemId"].asString } == listOf("h-1") }
        AppStart.await("the row gone from the list") { rows(list).none { it is UtcCallMsg.VoiceMailViewHolder } && rows(list).count { it is UtcCallMsg.CallMsgViewHolder } == 1 }

        // A tap on the row left (Bob's) calls his number back.
        rows(list).single().itemView.performClick()
        Phone.accept<ChoiceDialogFragment>(main) // the emergency calls disclaimer
        AppStart.follow<TelephonyCallActivity>(main)
        AppStart.await("Bob's number called on the server") { Phone.line().calls.values.any { it.number == "+1 555 0101" } }
    }
}
