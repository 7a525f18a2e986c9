/*
 * Hosts the notification settings screen. On creation it sets up a toolbar with a back arrow and
 * the notifications title. On the first creation only, it attaches a NotificationSettingsFragment
 * into fragment_container. Tapping the toolbar home arrow hides the keyboard and then runs the
 * normal back handling.
 */
package com.torrovo.circuit.ncm.settings.notification

import android.os.Bundle
import android.view.MenuItem
import com.torrovo.circuit.R
import unnamed.AppLogger
import unnamed.BackActionBarConfig
import unnamed.BaseCircuitActivity
import unnamed.NotificationSettingsFragment
import unnamed.addFragment

class NotificationSettingsActivity : BaseCircuitActivity(R.layout.activity_telephony_settings) {

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info("NotificationSettingsActivity", "onCreate")
        super.onCreate(savedInstanceState)
        setupToolbar()
        applyActionBarStyle(BackActionBarConfig(this, R.string.res_Notifications))
        // After a recreation such as a rotation, the saved state is non-null and the restored
        // fragment is kept, so adding one here would stack a second copy.
        if (savedInstanceState == null) {
            addFragment(
                this,
                NotificationSettingsFragment(),
                R.id.fragment_container
            )
        }
    }

    override fun onDestroy() {
        AppLogger.info("NotificationSettingsActivity", "onDestroy")
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                hideSoftKeyboard(this)
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
