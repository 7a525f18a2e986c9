/*
 * Shows a contacts lookup fragment over the window content, with a circular animation on entry and
 * exit, and turns a picked contact into a phone call. A pick is stored in pendingItem and may
 * first pass an emergency disclaimer dialog. startCall then checks permissions, telephony status
 * and whether a call is allowed, and only then dials. Rx subscriptions collect in one
 * CompositeSubscription that onStop clears. A permission result with this activity's request code
 * runs startCall again with the stored contact.
 */
package com.torrovo.circuit.lookupcontacts

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AnimationUtils

import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.telephony.TelephonyService
import com.torrovo.circuit.service.LocalStoreManager

import javax.inject.Inject

import unnamed.AnimatorFinishListener
import unnamed.AppLogger
import unnamed.BaseCircuitActivity
import unnamed.Callback
import rx.subscriptions.CompositeSubscription
import unnamed.ContactPhoneItem
import unnamed.ContactsLookupErrorAction
import unnamed.ContactsLookupRevealListener
import unnamed.DialCallAction
import unnamed.SchedulerProvider
import unnamed.DefaultSchedulerProvider
import unnamed.TenantSettings
import unnamed.ConversationUtils
import unnamed.requestPermissionsIfNeeded
import unnamed.showOkAlertDialog
import unnamed.CoroutineUtils
import unnamed.ConversationUtils.toSingle

class ContactsLookupActivity : BaseCircuitActivity(),
    ContactsLookupFragment.ContactsLookupSelectListener {

    companion object {
        const val TAG = "ContactsLookupActivity"
        /**
         * onRequestPermissionsResult matches this code to route the result back into startCall.
         */
        private const val requestCode = 0
    }

    private val subscriptions = CompositeSubscription()
    /**
     * Set by onContactPicked and read when a permission result arrives, so the call can continue
     * after the user answers the permission prompt.
     */
    private var pendingItem: ContactPhoneItem? = null

    @Inject lateinit var telephonyService: TelephonyService
    @Inject lateinit var localStoreManager: LocalStoreManager
    /**
     * Not injected; it is assigned in onCreate, like the fields above that are filled from the app
     * component there.
     */
    private lateinit var schedulers: SchedulerProvider
    @Inject lateinit var sessionStore: TenantSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        val context = applicationContext
        // The application context must be a CircuitApplication; otherwise the exception names the
        // actual class.
        val app = context as? CircuitApplication
            ?: throw ClassCastException("Expected value type " + CircuitApplication::class.java.canonicalName +
                    ". Actual is " + context?.javaClass?.canonicalName)
        telephonyService = app.appComponent.provideTelephonyService()
        localStoreManager = app.appComponent.provideLocalStoreManager()
        sessionStore = app.appComponent.tenantSettings()
        schedulers = DefaultSchedulerProvider()
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores it and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            ConversationUtils.addFragment(this, ContactsLookupFragment(), android.R.id.content)
        }

        // A tap on the content root closes the screen with the same animation as the back button.
        findViewById<View>(android.R.id.content).setOnClickListener { animateHide() }

        contentView?.let { content ->
            content.viewTreeObserver
                ?.addOnPreDrawListener(ContactsLookupRevealListener(this, content))
        }

        // Turns off the default window transition so that the circular reveal is the only visible
        // one; onPause does the same when finishing.
        overridePendingTransition(0, 0)
    }

    private val contentView: View?
        get() = findViewById<View>(android.R.id.content)

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            overridePendingTransition(0, 0)
        }
    }

    override fun onContactPicked(item: ContactPhoneItem) {
        pendingItem = item;
        // The dialog appears on each pick until it is accepted once. Accepting saves the
        // agreement, so later picks call startCall directly. The message text depends on whether
        // the session is registered.
        if (!localStoreManager.isEmergencyCallDisclaimerAgreed()) {
             CoroutineUtils.showConfirmDialog(this,
                    getString(R.string.res_EmergencyDisclaimerTitle),
                    if (sessionStore.isRegistered) {
                        getString(R.string.res_EmergencyDisclaimerMessage)
                    }
                    else {
                        getString(R.string.res_EmergencyDisclaimerMessageNotForSAG)
                    },
                    getString(R.string.res_Cancel),
                    getString(R.string.res_Accept),
                    null) {
                        localStoreManager.setEmergencyCallDisclaimerAgreed(true)
                        startCall(item)
                    }
        }
        else {
            startCall(item)
        }
    }

    override fun onBackPressed() {
        animateHide()
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    private fun startCall(item : ContactPhoneItem) {
         // A call proceeds only when this returns false. Otherwise the flow resumes in
         // onRequestPermissionsResult.
         if (!requestPermissionsIfNeeded(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE), requestCode, R.string.res_PermissionsRecordAudio)) {
            if (!telephonyService.isTelephonyDown()) {
                // The result arrives on the io scheduler, so the refusal dialog below needs
                // runOnUiThread. The telephony-down dialog further down runs on the calling thread
                // and does not.
                this.subscriptions.add(telephonyService.observePhoneCallPermitted()
                        .subscribeOn(schedulers.computationScheduler)
                        .observeOn(schedulers.ioScheduler)
                        .subscribe({ callPermitted ->
                            if (callPermitted) {
                                val availableConversation = toSingle(conversationSvc.getTelephonyConversation())
                                // DialCallAction receives the telephony conversation together with
                                // the picked item, and any failure goes to
                                // ContactsLookupErrorAction.
                                subscriptions.add(availableConversation
                                        .observeOn(schedulers.ioScheduler)
                                        .subscribe(DialCallAction(this, item), ContactsLookupErrorAction(applicationContext)))
                            } else {
                                runOnUiThread { this.showOkAlertDialog(null, resources.getString(R.string.res_UnableToMakeNewCallDesc), null) }
                            }
                        }, ErrorLogger))
            } else {
                this.showOkAlertDialog(null, resources.getString(R.string.res_TelephonyDown), null)
            }
        }
    }

    /**
     * Handles errors from the call-permitted stream by logging them under TAG.
     */
    private object ErrorLogger : Callback<Throwable> {
        override fun call(ex: Throwable) {
            AppLogger.errorWithThrowable(TAG, ex)
        }
    }

    override fun onStop() {
        super.onStop()
        // clear() unsubscribes pending work but leaves the composite usable, so startCall can add
        // to it again after a restart.
        this.subscriptions.clear()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when(requestCode) {
            ContactsLookupActivity.requestCode -> {
                if (pendingItem != null) {
                    startCall(pendingItem!!)
                }
            }

            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    private fun animateHide() {
        contentView?.let {
            // The radius is the view's diagonal, so a circle centred on a corner covers the whole
            // view. For example, 1080×1920 gives sqrt(1166400 + 3686400) ≈ 2202.9, which becomes
            // 2202. The circle then shrinks from that radius to 0 over 300 ms.
            val finalRadius = Math.sqrt(Math.pow(it.width.toDouble(), 2.0) + Math.pow(it.height.toDouble(), 2.0)).toInt()
            val anim = ViewAnimationUtils.createCircularReveal(it, it.right, it.top,
                    finalRadius.toFloat(),
                    0f)
            anim.duration = 300
            anim.interpolator = AnimationUtils.loadInterpolator(this, android.R.interpolator.fast_out_slow_in)
            anim.addListener(AnimatorFinishListener(this, it))
            anim.start()
        }
    }
}
