package com.torrovo.circuit.calls

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.people.People
import com.torrovo.circuit.start.AppStart
import java.util.concurrent.CompletableFuture
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the calls tests share: a peer's engine off the main thread, the feed's call bar, a guest's link, the call screen's dialogs. */
object CallScreen {

    /** Runs [block] (a peer's engine) off the main thread while the main looper runs, so neither waits on the other. */
    fun <T> offMain(what: String, block: () -> T): T {
        val result = CompletableFuture.supplyAsync(block)
        AppStart.await(what) { result.isDone }
        return result.get()
    }

    /** Opens [conversation] from the main screen's list, checks its feed with [onFeed] and swipes the feed's call bar to the right, which joins its call; returns the call screen. */
    fun joinBySwipe(main: Activity, conversation: String, onFeed: (Activity) -> Unit = {}): FragmentActivity {
        val list = main.findViewById<RecyclerView>(R.id.conversation_selector_list)
        AppStart.await("the conversation $conversation") { People.texts(list).any { conversation in it } }
        People.click(list, conversation)
        val feed = AppStart.follow<Activity>(main)
        val bar = feed.findViewById<View>(R.id.pull_call)
        AppStart.await("the call bar") { bar.isShown }
        onFeed(feed)
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_UP to 1000f).forEach { (action, x) ->
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 0f, 0))
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        return AppStart.follow(feed)
    }

    /** The guest's way in: the link opens the launcher, which leads to the guest sign-in; the guest joins as Gus Guest. */
    fun joinAsGuest(token: String): Activity {
        val server = AppStart.serve()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("$server/guest?token=$token"))
            .setClassName(RuntimeEnvironment.getApplication(), "com.torrovo.circuit.splash.SplashActivity")
        val signIn = AppStart.follow<Activity>(AppStart.start<Activity>(link))
        AppStart.await("the regions' list") { signIn.findViewById<View>(R.id.regionListSpinnerText)?.performClick(); shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow != null }
        (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView).performItemClick(null, 0, 0)
        AppStart.type(signIn.findViewById(R.id.firstNameEditText), "Gus")
        AppStart.type(signIn.findViewById(R.id.lastNameEditText), "Guest")
        signIn.findViewById<CheckBox>(R.id.guestLoginCheckbox).isChecked = true
        val join = signIn.findViewById<TextView>(R.id.btnSignIn)
        AppStart.await("the join button") { join.isEnabled }
        join.performClick()
        return signIn
    }

    /** The dialog that [fragment] shows, once its view is there. */
    fun shownDialog(fragment: Fragment, what: String): DialogFragment {
        var dialog: DialogFragment? = null
        AppStart.await(what) {
            dialog = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.isAdded && it.view != null }
            dialog != null
        }
        return dialog!!
    }
}
