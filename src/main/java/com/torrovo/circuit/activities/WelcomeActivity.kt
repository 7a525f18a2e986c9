/*
 * Shows the welcome layout, whose sign-in button opens LoginActivity through startActivityClearTop
 * with no extra arguments.
 */
package com.torrovo.circuit.activities

import android.os.Bundle
import android.widget.Button
import com.torrovo.circuit.R
import unnamed.BaseActivity
import unnamed.AppLogger
import unnamed.ConversationUtils

/**
 * Activity for showing welcome page.
 */
class WelcomeActivity : BaseActivity(R.layout.activity_welcome) {
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        // Throws NullPointerException if the layout has no sign-in button.
        findViewById<Button>(R.id.btnSignIn)!!.setOnClickListener {
            ConversationUtils.startActivityClearTop(this, LoginActivity::class.java, null, null)
        }
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    companion object {
        private const val TAG = "WelcomeActivity"
    }
}
