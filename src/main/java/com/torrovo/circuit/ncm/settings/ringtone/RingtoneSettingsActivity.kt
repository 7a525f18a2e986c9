/*
 * Shows the ringtone selection screen. It inflates the ringtone layout itself, because the base
 * class is given no layout, and sets a toolbar with a back arrow titled Ringtones. Pressing the
 * toolbar home arrow closes the screen.
 */
package com.torrovo.circuit.ncm.settings.ringtone

import android.os.Bundle
import android.view.MenuItem
import com.torrovo.circuit.R
import unnamed.AppLogger
import unnamed.BackActionBarConfig
import unnamed.BaseExtensionActivity

/**
 * Dedicated activity for displaying available ringtones to select.
 */
class RingtoneSettingsActivity : BaseExtensionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info("RingtoneSettingsActivity", "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ringtone_settings)
        setupToolbar()
        applyActionBarStyle(BackActionBarConfig(this, R.string.res_Ringtones))
    }

    override fun onDestroy() {
        AppLogger.info("RingtoneSettingsActivity", "onDestroy")
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                // Finishes directly instead of running the back handling, and returns true to mark
                // the item as consumed.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
