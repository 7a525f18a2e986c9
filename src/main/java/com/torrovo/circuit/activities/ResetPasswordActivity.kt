/*
 * Hosts the reset password fragment, giving it the launching intent's extras as arguments, and
 * uses the layout's toolbar, with an empty title, as the action bar.
 */
package com.torrovo.circuit.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.torrovo.circuit.R
import com.torrovo.circuit.fragments.ResetPasswordFragment
import unnamed.BaseActivity
import unnamed.AppLogger
import unnamed.ConversationUtils

/**
 * Activity for displaying the reset password fragment.
 */
class ResetPasswordActivity : BaseActivity(R.layout.activity_reset_password) {

    /**
     * Create view and custom Toolbar as action bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")

        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = ResetPasswordFragment().apply {
                // When the intent has no extras, the fragment's arguments stay unset.
                intent?.extras?.let { bundle ->
                    arguments = bundle
                }
            }

            ConversationUtils.addFragment(this, fragment, R.id.fragment_container, null)
        }

        // Throws NullPointerException if the layout has no toolbar view.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = ""
        setSupportActionBar(toolbar)
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    companion object {
        private const val TAG = "ResetPasswordActivity"
    }
}
