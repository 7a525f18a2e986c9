package com.torrovo.circuit.conversations

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.start.AppStart

/** The main screen as a signed-in user reaches it, and what the conversations tests read on the screens. */
object MainScreen {

    fun signIn(email: String = "alice@standin.test", password: String = "alice-pass"): MainActivity =
        AppStart.signIn(email, password)

    /** Signs in and opens the second conversation of the list, the one with Bob, once its feed shows; [before] runs on the signed-in server first. */
    fun openBobsFeed(before: () -> Unit = {}): android.app.Activity {
        val main = signIn()
        before()
        val list = main.findViewById<RecyclerView>(com.torrovo.circuit.R.id.conversation_selector_list)
        AppStart.await("the conversation list") { (list.adapter?.itemCount ?: 0) >= 2 }
        rows(list)
        list.getChildAt(1).performClick()
        val feed = AppStart.follow<android.app.Activity>(main)
        AppStart.await("the feed") { "Hi Bob, is the draft ready?" in texts(feed.window.decorView) }
        return feed
    }

    /** The texts of the rows a list shows, row by row. */
    fun rows(list: RecyclerView): List<List<String>> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString()).filter { it.isNotEmpty() && v.isShown }
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
