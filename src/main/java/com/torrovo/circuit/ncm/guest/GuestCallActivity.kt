/*
 * Shows a guest call screen for a conversation named in the launching intent. onCreate gets the
 * restart helper from the application's component and starts its restart timer. Only on a fresh
 * start does it put a GuestCallFragment for that conversation into the content view.
 */
package com.torrovo.circuit.ncm.guest

import android.os.Bundle
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.call.presentation.GuestCallFragment
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.BlRestartHelper
import unnamed.IntentExtras
import unnamed.replaceFragment
import unnamed.startRestartTimer

class GuestCallActivity : BaseActivity() {

    private val TAG = "GuestCallActivity"

    lateinit var blRestartHelper: BlRestartHelper

    /**
     * Back sends the whole task to the background instead of finishing, so this activity and its
     * call fragment stay alive.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate()")
        super.onCreate(savedInstanceState)

        val context = applicationContext
        // The application context must be a CircuitApplication; any other type throws with both
        // class names in the message.
        val factory = context as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${context?.javaClass?.canonicalName}"
            )
        blRestartHelper = (factory.appComponent as AppComponent).getRestartHelper()

        blRestartHelper.startRestartTimer()

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate. With no conversation id, no fragment is added and the screen
        // stays empty.
        if (savedInstanceState == null) {
            val conversationId = intent.getStringExtra(IntentExtras.extraConversationId)
            if (conversationId != null) {
                replaceFragment(GuestCallFragment().apply {
                    arguments = GuestCallFragment.createArguments(conversationId)
                }, android.R.id.content, null)
            }
        }
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }
}
