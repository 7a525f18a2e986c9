/*
 * Declares the user profile calls of the JavaScript service "mobileUserProfileSvc". Each method
 * maps to the named JS function and runs in regular engine mode. resultMapper sets how a result is
 * turned into the return type, and the BooleanCall methods declare none. Methods return call
 * objects, which SnoozePresenter starts with a listener.
 */
package unnamed

import com.torrovo.circuit.call.JsEngineMode
import com.torrovo.circuit.common.util.SnoozeTime
import com.torrovo.circuit.sdk.model.ChangePasswordResult
import com.torrovo.circuit.sdk.model.Password
import net.mirivio.protobuf.account.SystemPermission
import net.mirivio.protobuf.user.Settings
import net.mirivio.protobuf.user.User
import net.mirivio.protobuf.user.UserPresenceState

@JsService(serviceName = "mobileUserProfileSvc")
interface UserProfileService {
    @JsFunction(functionName = "getLocalUser", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getLocalUser(): ResultCall<User>

    @JsFunction(functionName = "getSetting", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getSetting(key: Settings.SettingKeys): ResultCall<Settings>

    @JsFunction(functionName = "updateUserProfile", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun updateUserProfile(user: User): ResultCall<User>

    @JsFunction(functionName = "setStatusMessage", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun setStatusMessage(statusMessage: String?, isVisible: Boolean): ResultCall<UserPresenceState>

    /**
     * The only promise-style function here. SnoozePresenter turns it into an observable via
     * ConversationUtils.toObservable.
     */
    @JsPromiseFunction(functionName = "getLocalUserPromise", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getLocalUserPromise(): ResultCall<User>

    @JsFunction(functionName = "changePassword", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun changePassword(oldPassword: Password?, newPassword: Password?): ResultCall<ChangePasswordResult>

    /**
     * SnoozePresenter posts SnoozeNotificationsUpdatedEvent when this succeeds.
     */
    @JsFunction(functionName = "snooze", jsEngineMode = JsEngineMode.REGULAR)
    fun snooze(snoozeTime: SnoozeTime): BooleanCall

    /**
     * Ends a snooze. SnoozePresenter calls it when the snooze is cancelled.
     */
    @JsFunction(functionName = "resume", jsEngineMode = JsEngineMode.REGULAR)
    fun resume(): BooleanCall

    @JsFunction(functionName = "hasPermission", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun hasPermission(permissionName: SystemPermission?): ResultCall<Boolean>

    @JsFunction(functionName = "updateLocation", jsEngineMode = JsEngineMode.REGULAR)
    fun updateLocation(): BooleanCall

    @JsFunction(functionName = "setReroutingPhoneNumber", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun setReroutingPhoneNumber(phoneNumber: String?): ResultCall<User>

    /**
     * value is typed Any?, so nothing here checks that it fits the key.
     */
    @JsFunction(functionName = "saveSetting", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun saveSetting(key: Settings.SettingKeys?, value: Any?): ResultCall<String>
}
