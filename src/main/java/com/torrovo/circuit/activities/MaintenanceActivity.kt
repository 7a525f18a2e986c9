/*
 * Activity that puts MaintenanceFragment into the content view on first creation and logs its
 * creation and destruction.
 */
package com.torrovo.circuit.activities

import android.os.Bundle
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.ConversationUtils
import unnamed.MaintenanceFragment

class MaintenanceActivity : BaseActivity() {

    companion object {
        private const val ACTIVITY_NAME = "MaintenanceActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(ACTIVITY_NAME, "onCreate")
        super.onCreate(savedInstanceState)
        // Skipped on recreation because the fragment manager restores the existing fragment
        // itself.
        if (savedInstanceState == null) {
            ConversationUtils.replaceFragment(this, MaintenanceFragment(), android.R.id.content)
        }
    }

    override fun onDestroy() {
        AppLogger.info(ACTIVITY_NAME, "onDestroy")
        super.onDestroy()
    }
}
