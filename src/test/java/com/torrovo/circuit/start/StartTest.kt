/*
 * Checks the app's start under the runner that resets process state between tests. One test goes
 * from the launcher through the welcome screen to the sign-in. The other calls the headset
 * service's connection callbacks by hand. Each step reads the intent an activity asked to start
 * and builds the next activity from it.
 */
package com.torrovo.circuit.start

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.widget.Button
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.activities.LoginActivity
import com.torrovo.circuit.activities.WelcomeActivity
import com.torrovo.circuit.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The start: the Application and its graph, the launcher, the welcome screen, the sign-in. */
@RunWith(AppTestRunner::class)
class StartTest {

    /**
     * Polls for the intent the activity asked to start. Each of up to 50 rounds runs the main
     * looper's pending work and then waits 100 ms, so work from other threads can post back. That
     * gives about 5 s in all before the AssertionError.
     */
    private fun nextStarted(activity: android.app.Activity): Intent {
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("${activity.javaClass.simpleName} started no activity")
    }

    @Test
    fun `without a session the launcher leads to the welcome screen, whose sign-in button opens the sign-in`() {
        val app = RuntimeEnvironment.getApplication() as CircuitApplication
        // A non-null component shows that the Application built its graph before any activity
        // started.
        assertNotNull(app.appComponent)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val welcomeIntent = nextStarted(splash)
        assertEquals(WelcomeActivity::class.java.name, welcomeIntent.component!!.className)

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, welcomeIntent).setup().get()
        welcome.findViewById<Button>(R.id.btnSignIn).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(welcome).component!!.className)
    }

    @Test
    fun `the headset service's messenger comes back when its process restarts`() {
        val app = RuntimeEnvironment.getApplication() as CircuitApplication
        val manager = app.appComponent.jabraClientManager
        manager.bindJabraService()
        ShadowLooper.idleMainLooper()
        val connection = manager.serviceConnection.serviceConnection
        val name = ComponentName("com.cylarex.jabraservice", "com.cylarex.jabraservice.JabraService")
        // A disconnect followed by a connect with a bare Binder, as when the service's process
        // restarts, so the messenger has to be built again from the new binder.
        connection.onServiceDisconnected(name)
        connection.onServiceConnected(name, Binder())
        assertNotNull(manager.serviceConnection.serviceMessenger)
    }
}
