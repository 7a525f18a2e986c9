/*
 * Hosts an InvalidLinkFragment in the fragment_container and closes itself when that fragment
 * calls onClose through its Listener interface.
 */
package com.torrovo.circuit.ncm.invalidlink

import android.os.Bundle

import com.torrovo.circuit.R

import unnamed.BaseExtensionActivity
import unnamed.InvalidLinkFragment
import unnamed.AppLogger
import unnamed.replaceFragment

class InvalidLinkActivity: BaseExtensionActivity(R.layout.activity_invalid_link), InvalidLinkFragment.Listener {

    /**
     * Called by the hosted fragment as its Listener; finishing the activity is what dismisses this
     * screen.
     */
    override fun onClose() {
        finish()
    }

    companion object {
        private const val TAG = "InvalidLinkActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            InvalidLinkFragment().also {
                replaceFragment(this, it, R.id.fragment_container, InvalidLinkFragment.TAG)
            }
        }
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }
}
