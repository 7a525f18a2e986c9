/*
 * Hosts the change-password flow in a NavHostFragment built from the change_password_navigation
 * graph. The host is added only on first creation, so a recreated activity keeps its restored
 * navigation state.
 */
package com.torrovo.circuit.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import com.torrovo.circuit.R
import com.torrovo.circuit.fragments.ChangePasswordFragment
import unnamed.AppLogger
import unnamed.BaseExtensionActivity
import unnamed.ConversationUtils

class ChangePasswordActivity : BaseExtensionActivity(R.layout.activity_change_password) {

    companion object {

        private const val ACTIVITY_NAME = "ChangePasswordActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(ACTIVITY_NAME, "onCreate")
        super.onCreate(savedInstanceState)
        setupToolbar()
        if (savedInstanceState == null) {
            ConversationUtils.replaceFragment(this, NavHostFragment.create(R.xml.change_password_navigation), R.id.fragment_container, null)
        }
    }

    override fun onDestroy() {
        AppLogger.info(ACTIVITY_NAME, "onDestroy")

        super.onDestroy()
    }

    /**
     * Home hides the soft keyboard and then finishes the whole activity rather than stepping back
     * through the navigation graph. The event is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                hideSoftKeyboard(this)
                finish()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
