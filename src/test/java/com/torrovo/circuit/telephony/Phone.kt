package com.torrovo.circuit.telephony

import android.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.telephony.calllog.view.CallLogFragment
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.standin.TelephonyModel
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.start.AppStart

/**
 * The main screen for the telephony job tests, signed in as [email] from the launcher.
 */
object Phone {

    fun mainScreen(email: String = "alice@standin.test", password: String = "alice-pass"): MainActivity =
        AppStart.signIn(email, password)

    /** The main screen's "Phone calls" tab: the call log. */
    fun callLog(main: MainActivity): CallLogFragment {
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        AppStart.await("the phone calls tab") { tabs.menu.findItem(R.id.callLogFragment) != null }
        tabs.selectedItemId = R.id.callLogFragment
        AppStart.await("the call log") { fragments(main).any { it is CallLogFragment } }
        return fragments(main).filterIsInstance<CallLogFragment>().single()
    }

    /** Presses the positive button of the dialog of type [T] that [activity] shows. */
    inline fun <reified T : DialogFragment> accept(activity: FragmentActivity) {
        AppStart.await("a dialog") { fragments(activity).any { it is T && it.dialog?.isShowing == true } }
        val dialog = fragments(activity).filterIsInstance<T>().last { it.dialog?.isShowing == true }.dialog
        ((dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)
            ?: (dialog as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)).performClick()
    }

    fun fragments(activity: FragmentActivity): List<Fragment> {
        fun withChildren(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { withChildren(it) }
        return activity.supportFragmentManager.fragments.flatMap { withChildren(it) }
    }

    /** Alice's lines on the stand-in server. */
    fun line(userId: String = "u-alice") = TelephonyModel.of(StandIn.model).line(userId)
}
