/*
 * Hosts the log settings screen in its layout, places a LogSettingsFragment into the fragment
 * container, and treats the toolbar home button as back navigation.
 */
package com.torrovo.circuit.ncm.settings.log

import android.os.Bundle
import android.view.MenuItem
import com.torrovo.circuit.R
import unnamed.AppLogger
import unnamed.BaseCircuitActivity
import unnamed.addFragment

class LogSettingsActivity : BaseCircuitActivity(R.layout.activity_log_settings) {

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info("LogSettingsActivity", "onCreate")
        super.onCreate(savedInstanceState)
        setupToolbar()
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(LogSettingsFragment(), R.id.fragment_container)
        }
    }

    override fun onDestroy() {
        AppLogger.info("LogSettingsActivity", "onDestroy")
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
