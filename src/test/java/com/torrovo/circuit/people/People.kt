package com.torrovo.circuit.people

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.start.AppStart
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import unnamed.AppComponent
import unnamed.awaitCallCompletion

/** Helpers of the people part's job tests. */
object People {
    /** Item [itemId] of [convId] flagged by the signed-in user, through the app's engine (as the feed's flag action does). */
    fun flag(convId: String, itemId: String) {
        val graph = (RuntimeEnvironment.getApplication() as CircuitApplication).appComponent as AppComponent
        var done = false
        Thread { runBlocking { graph.getConversationSvc().flagItem(convId, itemId)!!.awaitCallCompletion() }; done = true }.start()
        AppStart.await("the item flagged") { done }
    }

    fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) {
            if (v is RecyclerView) v.layout(0, 0, 1080, 1920)
            for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
        }
    }

    /** The texts shown under [v]. */
    fun texts(v: View): List<String> = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()

    /** Clicks the row of [list] that shows [text]. */
    fun click(list: RecyclerView, text: String) {
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).any { text in it } }
        row.performClick()
    }

    /** Taps the [position]th suggestion of a text field's drop-down. */
    fun pick(field: android.widget.AutoCompleteTextView, position: Int) {
        field.showDropDown()
        val popup = android.widget.AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(field)
        (popup as android.widget.ListPopupWindow).performItemClick(position)
    }

    /** A finger put down on [view]. */
    fun touch(view: View) {
        val now = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    }
}
