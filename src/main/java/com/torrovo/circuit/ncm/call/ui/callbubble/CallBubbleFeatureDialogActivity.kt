/*
 * Shows the call bubble feature dialog and records the user's answer. Enabling needs the overlay
 * permission; when it is missing, the activity requests it and keeps a waiting flag, which
 * survives recreation. On the next resume it either turns isCacheEnabled on and finishes, or shows
 * the dialog again. Every finishing path marks the dialog as seen and closes without a transition.
 */
package com.torrovo.circuit.ncm.call.ui.callbubble

import android.os.Bundle

import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.service.LocalStoreManager

import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.CallBubbleFeatureDialog
import unnamed.CoroutineUtils

class CallBubbleFeatureDialogActivity : BaseActivity(), CallBubbleFeatureDialog.CallBubbleFeatureListener {

    var waitingForOverlayPermission = false
    lateinit var storeManager : LocalStoreManager

    /**
     * Skips showing when a dialog is already attached under its tag or state is saved, since a
     * fragment transaction after onSaveInstanceState would throw.
     */
    private fun showFeatureDialog() {
        val fragmentManager = supportFragmentManager
        val dialog = fragmentManager.findFragmentByTag(FEATURE_DIALOG_TAG)
        if (dialog == null && !fragmentManager.isStateSaved) {
            CallBubbleFeatureDialog().show(fragmentManager, FEATURE_DIALOG_TAG)
        }
    }

    override fun onEnable() {
        val isOverlayEnabled = CoroutineUtils.hasOverlayPermission(this)
        if (isOverlayEnabled) {
            storeManager.isCacheEnabled = true
            finishFeatureDialog()
        } else {
            CoroutineUtils.requestOverlayPermission(this)
            // Set after the request so onResume and onDismissed know the permission screen is
            // pending.
            waitingForOverlayPermission = true
        }
    }

    override fun onDisable() {
        storeManager.isCacheEnabled = false
        finishFeatureDialog()
    }

    private fun finishFeatureDialog() {
        storeManager.settings.userHasSeenCallBubbleDialog = true
        finish()
        // Zero animation ids close the activity with no transition.
        overridePendingTransition(0, 0)
    }

    override fun onDismissed() {
        // While the permission screen is pending, dismissal leaves the activity open so onResume
        // can decide the outcome.
        if (!waitingForOverlayPermission && !storeManager.isCacheEnabled) {
            storeManager.isCacheEnabled = false
            finishFeatureDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        // Fails with a ClassCastException when the application is not a CircuitApplication;
        // storeManager must be set here before any listener or onResume uses it.
        applicationContext.let {
            it as? CircuitApplication ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${it?.javaClass?.canonicalName}"
            )
        }.let {
            it.appComponent as AppComponent
        }.let {
            it.localStoreManager
        }.let {
            storeManager = it
        }

        savedInstanceState?.let {
            waitingForOverlayPermission = it.getBoolean(KEY_IS_WAITING_FOR_OVERLAY_PERMISSION)
        }

        showFeatureDialog()
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IS_WAITING_FOR_OVERLAY_PERMISSION, waitingForOverlayPermission)
    }

    override fun onResume() {
        super.onResume()

        if (waitingForOverlayPermission) {
            // Cleared first, so a later resume without a new request does nothing.
            waitingForOverlayPermission = false

            val isOverlayEnabled = CoroutineUtils.hasOverlayPermission(this)
            if (isOverlayEnabled) {
                storeManager.isCacheEnabled = true
                finishFeatureDialog()
            } else {
                showFeatureDialog()
            }
        }
    }

    companion object {
        private const val TAG = "CallBubbleFeatureDialogActivity"
        private const val FEATURE_DIALOG_TAG = "callBubbleFeatureDialog"
        private const val KEY_IS_WAITING_FOR_OVERLAY_PERMISSION = "isWaitingForOverlayPermission"
    }
}
