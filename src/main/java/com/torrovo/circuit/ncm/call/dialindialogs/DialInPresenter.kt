/*
 * Drives the dial-in dialogs of a call. It loads dial-in numbers only while the client is
 * registered. After a call's media drops, it picks between a disconnect message and rejoining by
 * phone. It starts the dialer for a number picked in the numbers dialog. The interactor supplies
 * data streams, the router performs the UI actions, and dialer subscriptions go into one
 * CompositeSubscription.
 */
package com.torrovo.circuit.ncm.call.dialindialogs

import androidx.fragment.app.Fragment
import com.torrovo.circuit.R
import com.torrovo.circuit.common.data.AccountPackageName
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import net.mirivio.protobuf.call.Call
import rx.Observable
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.CallDialInActions
import unnamed.CellularCallStatus
import unnamed.ConversationUtils
import unnamed.DialInDialogStateManager
import unnamed.HangupListener
import unnamed.SchedulerProvider
import rx.subscriptions.CompositeSubscription
import unnamed.UserSession

class DialInPresenter(
    private val interactor: DialInInteractorContract,
    private val router: CallDialInActions,
    private val schedulers: SchedulerProvider,
    private val regularRegistrationSvc: RegularRegistrationSvc,
    private val myUserProfileRepository: UserSession,
    private val androidTelephonyWrapper: CellularCallStatus
) {

    /**
     * Collects the dialer-intent subscriptions started from the numbers dialog.
     */
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    fun observeConversationNumbers(conversationId: String): Observable<DialInConversationNumbers> {

        // Only the first registration state is read; if it is not REGISTERED, the stream completes
        // empty and no join details are requested.
        val observable = ConversationUtils.takeFirstValue(regularRegistrationSvc.registrationState())
            .flatMap {
                if (it == RegistrationState.REGISTERED) {
                    interactor.observeDialInNumbers(conversationId)
                } else {
                    Observable.empty()
                }
            }

        return observable
    }

    /**
     * Direct calls show the disconnect message. Group calls show a permission alert for that
     * failure reason. Otherwise they show the disconnect message when this is the current
     * conversation's call or no numbers are stored, and else they may offer dial-in. Other
     * conversation types change nothing.
     */
    fun handleCallState(
        rejoinCall: Boolean,
        currentConversationCall: Boolean,
        call: Call,
        disconnectReason: Int,
        dialInDialogStateManager: DialInDialogStateManager,
        fragment: Fragment,
        appResources: AppResources
    ) {
        // Mute is cleared before any branch, even when no UI update follows.
        dialInDialogStateManager.isMuted = false


        val dialInNumbers: DialInConversationNumbers? = dialInDialogStateManager.dialInNumbers

        if (call.convType == Call.ConversationType.DIRECT) {
            router.updateProgress(R.string.res_CallDisconnected, R.string.res_CallMediaDisconnected)
        } else if (call.convType == Call.ConversationType.GROUP) {
            // disconnectReason holds a string resource id, so it is compared with one and passed
            // on as the alert text.
            if (disconnectReason == R.string.res_JoinRTCSessionFailedPermission) {
                router.updateProgress(R.string.res_AlertNotJoinCallDialog, disconnectReason)
            } else {
                if (currentConversationCall || dialInNumbers == null) {
                    router.updateProgress(
                        R.string.res_CallDisconnected,
                        R.string.res_CallMediaDisconnected
                    )
                } else {
                    // currentConversationCall is always false here, so only the hold state
                    // decides: on hold with a paid account and no guest invite rejoins by dial-in,
                    // while on hold with a guest invite does nothing.
                    if (androidTelephonyWrapper.isOnHold || currentConversationCall) {
                        if (androidTelephonyWrapper.isOnHold && !call.isGuestInvite && hasPaidAccount()) {
                            router.joinCallWithDialIn(
                                call,
                                rejoinCall,
                                dialInNumbers,
                                fragment,
                                appResources
                            )

                        }
                    } else {
                        router.updateProgress(
                            R.string.res_CallDisconnected,
                            R.string.res_CallMediaDisconnected
                        )
                    }
                }
            }
        }

    }

    fun hasPaidAccount(): Boolean {

        val currentUser = myUserProfileRepository.currentUser
        // A null user counts as unpaid; any package name other than the free one counts as paid.
        return currentUser != null && currentUser.accountPackageName != AccountPackageName.UNIFY_FREE.packageName
    }

    fun showDialInNumbersDialog(
        details: DialInConversationNumbers,
        hangupListener: HangupListener?,
        appResources: AppResources
    ) {
        // The callback gets the chosen number; an empty string dials nothing, but the numbers
        // dialog is hidden either way.
        router.requestDialInCode(details, { number ->

            AppLogger.userAction(
                TAG,
                "Number selected"
            )

            // The intent is observed on the IO scheduler, so startDialInIntent runs there; errors
            // are only logged.
            if (number.isNotEmpty()) {
                //show dialer
                val s = interactor.observeDialInCall(number)
                    .observeOn(schedulers.ioScheduler)
                    .subscribe(
                        router::startDialInIntent,
                        { AppLogger.logError(TAG, it) }
                    )
                ConversationUtils.addToCompositeSubscription(s, subscriptions)
                // The join dialog closes only when a number was actually dialed.
                hangupListener?.hideJoinDialog()
            }

            hangupListener?.hideDialInNumbersDialog()


        }, hangupListener, appResources)

    }

    companion object {
        private const val TAG = "DialInPresenter"
    }

}
