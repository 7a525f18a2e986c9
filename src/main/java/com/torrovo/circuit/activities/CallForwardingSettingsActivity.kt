/*
 * Settings screen that shows CallForwardingFragment in its container under a toolbar. As the
 * fragment's router, it opens ForwardingNumberSearchActivity when asked to search for a forwarding
 * number.
 */
package com.torrovo.circuit.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.forwarding.search.ForwardingNumberSearchActivity
import unnamed.AppLogger
import unnamed.BaseCircuitActivity
import unnamed.CallForwardingFragment
import unnamed.ConversationUtils
import unnamed.CallForwardingRouter

class CallForwardingSettingsActivity : BaseCircuitActivity(R.layout.activity_call_forwarding_settings), CallForwardingRouter {

    companion object {

        private const val ACTIVITY_NAME = "CallForwardingSettingsActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(ACTIVITY_NAME, "onCreate")
        super.onCreate(savedInstanceState)
        setupToolbar()
        // Added only on first creation. After a configuration change the fragment manager restores
        // the existing fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            ConversationUtils.replaceFragment(this, CallForwardingFragment(), R.id.fragment_container)
        }
    }

    override fun onDestroy() {
        AppLogger.info(ACTIVITY_NAME, "onDestroy")
        super.onDestroy()
    }

    /**
     * The toolbar home arrow acts like the back button and reports the event as handled. All other
     * items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun searchForwardingNumber() {
        startActivity(Intent(this, ForwardingNumberSearchActivity::class.java))
    }
}
