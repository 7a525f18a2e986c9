/*
 * Used as a (Boolean) -> Unit callback. On false, it shows DefaultPhoneAppDialogFragment, but only
 * if the activity's fragment state isn't saved yet. It then writes false under
 * SHOULD_SHOW_SET_DEF_PHONE_APP_DIALOG while holding the version manager's lock, even when the
 * dialog was skipped. On true it does nothing.
 */
package com.torrovo.circuit.main

import unnamed.DefaultPhoneAppDialogFragment
import unnamed.AppLogger
import unnamed.DefaultVersionManager

class DialIntentFilterCallback(private val activity: MainActivity) : (Boolean) -> Unit {

    override fun invoke(repeate: Boolean) {
        if (!repeate) {
            val ft = activity.supportFragmentManager
            if (!ft.isStateSaved) {
                AppLogger.i("DefaultPhoneAppDialog", "showDialog")
                val dialog = DefaultPhoneAppDialogFragment()
                dialog.show(ft, "DefaultPhoneAppDialog")
            }
            // Assumes the DefaultVersionManager implementation; any other type throws
            // ClassCastException.
            val versionManager = activity.versionManger as DefaultVersionManager
            synchronized(versionManager) {
                versionManager.preferences.putBoolean("SHOULD_SHOW_SET_DEF_PHONE_APP_DIALOG", false)
            }
        }
    }

}
