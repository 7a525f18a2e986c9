/*
 * Shows CircuitLabFragment under a back-style toolbar whose title depends on the IS_ALPHA boolean
 * extra. The same flag is passed to the fragment through its arguments.
 */
package com.torrovo.circuit.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.core.os.bundleOf
import com.torrovo.circuit.R
import unnamed.AppLogger
import unnamed.BackActionBarConfig
import unnamed.BaseExtensionActivity
import unnamed.CircuitLabFragment

class CircuitLabsActivity : BaseExtensionActivity(R.layout.activity_circuit_labs) {

    companion object {
        /**
         * Used as the key for both the launch intent extra and the fragment argument. A missing
         * extra reads as false.
         */
        internal const val IS_ALPHA = "IS_ALPHA"

        private const val ACTIVITY_NAME = "CircuitLabsActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(ACTIVITY_NAME, "onCreate")
        super.onCreate(savedInstanceState)
        val isAlpha = intent.getBooleanExtra(IS_ALPHA, false)

        setupToolbar()

        applyActionBarStyle(BackActionBarConfig(this, if (isAlpha) R.string.res_AlphaFeatures else R.string.res_CircuitLabs))
        // The elvis makes the whole transaction, including commit, run only when there is no saved
        // state. For example, after rotation savedInstanceState is non-null and nothing is added.
        savedInstanceState ?: supportFragmentManager.beginTransaction().apply {
            add(R.id.container,
                    CircuitLabFragment().apply {
                        arguments = bundleOf(IS_ALPHA to isAlpha)
                    }
            )
        }.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes the activity directly and reports the event as handled.
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onDestroy() {
        AppLogger.info(ACTIVITY_NAME, "onDestroy")
        super.onDestroy()
    }
}
