/*
 * Hosts the telephony settings fragment in one container and acts as its router. Alternative
 * number, call routing and busy screens replace the container's fragment with a back stack entry,
 * while call forwarding and forwarding number search open separate activities. The alternative
 * number fragment sets the toolbar title through TitleHost and reports completion through
 * Callback, which runs back navigation. Every back press pops and then puts a fresh
 * TelephonySettingsFragment in the container, so returning from a sub-screen rebuilds the main
 * list.
 */
package com.torrovo.circuit.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.alternative.view.AlternativeNumberSettingsFragment
import com.torrovo.circuit.ncm.settings.forwarding.search.ForwardingNumberSearchActivity
import com.torrovo.circuit.ncm.settings.routing.view.BusySettingsFragment
import com.torrovo.circuit.ncm.settings.routing.view.IncomingCallRoutingSettingsFragment
import unnamed.BackActionBarConfig
import unnamed.ConversationUtils
import unnamed.BaseCircuitActivity
import unnamed.AppLogger
import unnamed.TelephonySettingsRouter
import unnamed.TelephonySettingsFragment

class TelephonySettingsActivity :
    BaseCircuitActivity(R.layout.activity_telephony_settings),
    TelephonySettingsRouter,
    AlternativeNumberSettingsFragment.TitleHost,
    AlternativeNumberSettingsFragment.Callback {
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        // The toolbar is set up before the first fragment is added, so fragments can adjust its
        // title.
        setupToolbar()
        // After recreation the fragment manager restores the current fragment and back stack
        // instead.
        if (savedInstanceState == null) {
            ConversationUtils.replaceFragment(this, TelephonySettingsFragment(), R.id.fragment_container)
        }
    }

    override fun openAlternativeNumberSettings() {
        // Added to the back stack with an empty tag, so back pops to the previous fragment.
        ConversationUtils.replaceFragmentInBackStack(
            this,
            AlternativeNumberSettingsFragment(),
            R.id.fragment_container,
            "",
        )
    }

    /**
     * Each call rebuilds the back-style action bar with the given title resource.
     */
    override fun setToolbarTitle(titleResId: Int) {
        val config = BackActionBarConfig(this, titleResId)
        applyActionBarStyle(config)
    }

    override fun openIncomingCallRoutingSettings() {
        ConversationUtils.replaceFragmentInBackStack(
            this,
            IncomingCallRoutingSettingsFragment(),
            R.id.fragment_container,
            "",
        )
    }

    override fun openBusySettings() {
        ConversationUtils.replaceFragmentInBackStack(this, BusySettingsFragment(), R.id.fragment_container, "")
    }

    override fun openCallForwardingSettings() {
        startActivity(Intent(this, CallForwardingSettingsActivity::class.java))
    }

    override fun openForwardingNumberSearch() {
        startActivity(Intent(this, ForwardingNumberSearchActivity::class.java))
    }

    override fun onCompleted() {
        // Completion from the alternative number screen is handled exactly like a back press.
        onBackPressed()
    }

    override fun onBackPressed() {
        // Pops a back stack entry when there is one and otherwise finishes the activity; the
        // replacement below is committed in both cases.
        super.onBackPressed()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, TelephonySettingsFragment())
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The container's window token is used to hide the soft keyboard before navigating
                // back.
                val view = findViewById<View>(R.id.fragment_container)
                AppLogger.info(TAG, "hideKeyboard")
                val systemService = getSystemService(Context.INPUT_METHOD_SERVICE)
                // A null system service leaves imm null, so the !! below throws
                // NullPointerException; a service of another type throws ClassCastException.
                val imm =
                    if (systemService != null) {
                        systemService as? InputMethodManager
                            ?: throw ClassCastException(
                                "Expected value type " + InputMethodManager::class.java.canonicalName +
                                    ". Actual is " + systemService.javaClass.canonicalName,
                            )
                    } else {
                        null
                    }
                imm!!.hideSoftInputFromWindow(view.applicationWindowToken, 0)
                // Up navigation reuses the same pop-and-rebuild path as the system back button.
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    companion object {
        private const val TAG = "TelephonySettingsActivity"
    }
}
