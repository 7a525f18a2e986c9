/*
 * Turns dial pad input into events for the screen. Button presses become ButtonAction values, and
 * the dial button starts a chain of checks that ends in one Command. The dial path runs
 * handleDialButtonPressed, then isNotConnected and isTelephonyDown, then startNewCall,
 * getCommandForCallOrDisclaimer and getCommandForCall. Each step either emits a command and stops
 * or hands off to the next. Results reach the UI only through the commands and buttonActions
 * SingleLiveEvents. startCallActivity stores the emergency disclaimer agreement before resolving
 * the conversation, so later dials skip the disclaimer.
 */
package com.torrovo.circuit.ncm.telephony.calllog.view

import android.view.KeyEvent
import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.call.TelephonyCallManager
import com.torrovo.circuit.ncm.telephony.TelephonyService
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import com.torrovo.circuit.service.LocalStoreManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.conversation.Conversation
import unnamed.DispatcherProvider
import unnamed.MobileConversationService
import unnamed.BaseViewModel
import unnamed.MobilePhoneCallService
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.TenantSettings
import unnamed.awaitCallCompletion
import unnamed.awaitResultCall
import unnamed.awaitSingle
import androidx.lifecycle.SavedStateHandle
import unnamed.SingleLiveEvent

class DialPadViewModel(
    val savedState: SavedStateHandle,
    private val resources: AppResources,
    internal val dispatchers: DispatcherProvider,
    private val registrationSvc: RegularRegistrationSvc,
    private val telephonyService: TelephonyService,
    private val localStoreManager: LocalStoreManager,
    private val sessionStore: TenantSettings,
    private val conversationSvc: MobileConversationService,
    private val phoneCallSvc: MobilePhoneCallService,
    internal val telephonyCallManager: TelephonyCallManager
) : BaseViewModel(dispatchers) {

    val feedback = SingleLiveEvent<Feedback>()
    val commands = SingleLiveEvent<Command>()
    val buttonActions = SingleLiveEvent<ButtonAction?>()

    /**
     * Maps dial pad view ids to Android KeyEvent key codes, not numerals. For example,
     * dialpad_key_1 yields KEYCODE_1, so DigitButton carries a key code value.
     */
    val digitKeyMap: Map<Int, Int> = mapOf(
        R.id.dialpad_key_1 to KeyEvent.KEYCODE_1,
        R.id.dialpad_key_2 to KeyEvent.KEYCODE_2,
        R.id.dialpad_key_3 to KeyEvent.KEYCODE_3,
        R.id.dialpad_key_4 to KeyEvent.KEYCODE_4,
        R.id.dialpad_key_5 to KeyEvent.KEYCODE_5,
        R.id.dialpad_key_6 to KeyEvent.KEYCODE_6,
        R.id.dialpad_key_7 to KeyEvent.KEYCODE_7,
        R.id.dialpad_key_8 to KeyEvent.KEYCODE_8,
        R.id.dialpad_key_9 to KeyEvent.KEYCODE_9,
        R.id.dialpad_key_0 to KeyEvent.KEYCODE_0,
        R.id.dialpad_key_star to KeyEvent.KEYCODE_STAR,
        R.id.dialpad_key_pound to KeyEvent.KEYCODE_POUND,
    )

    /**
     * The delete button and the digits field are matched first. Any other id is looked up in
     * digitKeyMap, and an id missing from the map becomes UnknownButton instead of being dropped.
     */
    fun onButtonClick(id: Int) {
        AppLogger.logUserAction(TAG, "Button clicked with id: $id")
        val button = when (id) {
            R.id.delete_button -> ButtonAction.DeleteButton
            R.id.dialpad_digits -> ButtonAction.DigitsField
            else -> digitKeyMap[id]?.let { digit -> ButtonAction.DigitButton(digit) }
                ?: ButtonAction.UnknownButton
        }
        buttonActions.setValue(button)
    }

    /**
     * If a permission request is pending or the number is empty, nothing is launched and no
     * command is emitted.
     */
    fun handleDialButtonPressed(
        isShouldAskPermission: Boolean,
        isPhoneEmpty: Boolean,
        shouldAddToCall: Boolean
    ) {
        AppLogger.logUserAction(
            TAG,
            "Dial button pressed. isShouldAskPermission: $isShouldAskPermission isPhoneEmpty: $isPhoneEmpty"
        )
        // Dial only when no permission request is pending and a number was entered
        if (!isShouldAskPermission && !isPhoneEmpty) {
            launch {
                // This check runs before the add-to-call branch, so TelephonyDown wins over
                // AddToCall when registration or telephony is unavailable.
                if (isNotConnected() || telephonyService.isTelephonyDown()) {
                    AppLogger.logInfo(TAG, "No connection to network or telephony down. Showing TelephonyIsDownDialog.")
                    commands.setValue(Command.TelephonyDown)
                    return@launch
                }

                if (shouldAddToCall) {
                    commands.setValue(Command.AddToCall)
                    return@launch
                }

                startNewCall()
            }
        }
    }

    /**
     * Starts as true, so an exception from the registration query counts as not connected and
     * leads the caller to TelephonyDown.
     */
    suspend fun isNotConnected(): Boolean {
        var isNotConnected = true
        try {
            // The registration state is awaited on the IO dispatcher. Any state other than
            // REGISTERED counts as disconnected.
            isNotConnected = withContext(dispatchers.ioDispatcher) {
                RegistrationState.REGISTERED != registrationSvc.registrationState().awaitResultCall()
            }
        } catch (th: Throwable) {
            AppLogger.logErrorWithThrowable(TAG, th)
        }
        return isNotConnected
    }

    /**
     * If the permission query or command building throws, the error is only logged and no command
     * is emitted, so the screen gets no response.
     */
    suspend fun startNewCall() {
        try {
            val callPermitted = withContext(dispatchers.ioDispatcher) {
                telephonyService.observePhoneCallPermitted().awaitSingle()
            }

            commands.setValue(
                if (callPermitted) {
                    getCommandForCallOrDisclaimer()
                } else {
                    Command.CallLimitReached
                }
            )
        } catch (th: Throwable) {
            AppLogger.logErrorWithThrowable(TAG, th)
        }
    }

    /**
     * Both non-null assertions throw when the service or its result is null. That exception is
     * caught like any other failure, so every failure falls through to ConnectorDisabled.
     */
    suspend fun getCommandForCall(): Command {
        try {
            val call: Conversation = conversationSvc.getTelephonyConversation()!!.awaitResultCall()!!
            return Command.OpenConversation(conversationId = call.convId)
        } catch (th: Throwable) {
            AppLogger.logErrorWithThrowable(TAG, th)
        }

        return Command.ConnectorDisabled(resources.getString(R.string.res_TelephonyConnectorDisabled))
    }

    suspend fun getCommandForCallOrDisclaimer(): Command {
        // Until the disclaimer is agreed, a Disclaimer command is returned instead of resolving
        // the conversation. startCallActivity records the agreement.
        return if (localStoreManager.isEmergencyCallDisclaimerAgreed()) {
            getCommandForCall()
        } else {
            // The disclaimer text depends on sessionStore.isRegistered(), which picks one of two
            // message resources.
            val textKey = if (sessionStore.isRegistered()) {
                R.string.res_EmergencyDisclaimerMessage
            } else {
                R.string.res_EmergencyDisclaimerMessageNotForSAG
            }
            Command.Disclaimer(resources.getString(textKey))
        }
    }

    fun removeFragment(id: Int) {
        // The toolbar home id maps to BackNavigation. Every other id is passed through unchanged
        // in RemoveFragment.
        val command = if (id == android.R.id.home) {
            AppLogger.logUserAction(TAG, "Back navigation triggered")
            Command.BackNavigation
        } else {
            AppLogger.logUserAction(TAG, "Removing fragment with id: $id")
            Command.RemoveFragment(fragmentId = id)
        }

        commands.setValue(command)
    }

    /**
     * Fire-and-forget: a failure to send the digits is only logged, and the caller is not told.
     */
    fun sendDtmfToneWith(callId: String, digit: String) {
        launch {
            try {
                phoneCallSvc.sendDigits(callId, digit).awaitCallCompletion()
            } catch (ex: Exception) {
                AppLogger.logErrorWithThrowable(TAG, ex)
            }
        }
    }

    fun startCallActivity() {
        launch {
            // The agreement is saved before the conversation lookup, so it stays recorded even if
            // the lookup fails and ConnectorDisabled is emitted.
            localStoreManager.setEmergencyCallDisclaimerAgreed(true)
            commands.setValue(getCommandForCall())
        }
    }

    /**
     * One-shot instructions for the screen, each emitted through commands. The message-bearing
     * variants carry text already resolved from string resources.
     */
    sealed class Command {
        object BackNavigation : Command()
        class RemoveFragment(val fragmentId: Int) : Command()
        class Disclaimer(val message: String) : Command()
        object TelephonyDown : Command()
        class ConnectorDisabled(val message: String) : Command()
        object CallLimitReached : Command()
        object AddToCall : Command()
        class OpenConversation(val conversationId: String) : Command()
    }

    sealed class Feedback {
        object Idle : Feedback()
        object Busy : Feedback()
        object Failed : Feedback()
    }

    sealed class ButtonAction {
        object DigitsField : ButtonAction()
        object DeleteButton : ButtonAction()
        /**
         * digit holds the KeyEvent key code taken from digitKeyMap, not the printed digit.
         */
        class DigitButton(val digit: Int) : ButtonAction()
        object UnknownButton : ButtonAction()
    }

    companion object {
        private const val TAG = "DialPadViewModel"
    }
}
