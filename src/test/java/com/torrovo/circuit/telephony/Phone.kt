package com.torrovo.circuit.telephony

import android.app.AlertDialog
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.telephony.calllog.view.CallLogFragment
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.standin.TelephonyModel
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.call.JsEngineMode
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.start.AppStart
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import unnamed.JsFunction
import unnamed.JsResultParser
import unnamed.JsService
import unnamed.ResultCall
import unnamed.awaitResultCall
import unnamed.createProxy

/**
 * The main screen for the telephony job tests, signed in as [email]: the app's engine signs in
 * and the main screen starts, as the sign-in's end starts it.
 */
object Phone {

    @JsService(serviceName = "")
    interface Connect {
        @JsFunction(functionName = "setupConnectionsAdapter", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultParser::class)
        fun setupConnectionsAdapter(host: String, clientId: String, userId: String, token: String): ResultCall<Any>
    }

    fun mainScreen(email: String = "alice@standin.test", password: String = "alice-pass"): MainActivity {
        // the system creates the manifest's providers before any activity (Robolectric does not)
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        AppStart.serve()
        val app = RuntimeEnvironment.getApplication() as CircuitApplication
        val connect = createProxy(app.appComponent.helium(), Connect::class) as Connect
        // the graph hands results to the main thread: wait while it runs
        val signedIn = CompletableFuture.supplyAsync { runBlocking { connect.setupConnectionsAdapter("standin.test", "client-1", email, password).awaitResultCall() } }
        AppStart.await("the engine's sign-in") { signedIn.isDone }
        signedIn.get()
        return AppStart.start(Intent(app, MainActivity::class.java))
    }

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
