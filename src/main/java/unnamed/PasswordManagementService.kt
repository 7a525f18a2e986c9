/*
 * Maps Kotlin calls onto the JavaScript service PasswordMgmt: validatePassword calls its validate
 * function and getPolicy its getPolicy function, each result converted by the named result mapper.
 */
package unnamed

import com.torrovo.circuit.sdk.model.Password
import com.torrovo.circuit.sdk.model.UserData

@JsService(serviceName = "PasswordMgmt")
interface PasswordManagementService {
    @JsServiceCall(functionName = "validate", resultMapper = JsStringArgument.JsUndefinedValue::class)
    fun validatePassword(password: Password, userData: UserData?): ResultCall<List<Boolean>?>?

    @JsServiceCall(functionName = "getPolicy", resultMapper = JsStringArgument::class)
    fun getPolicy(): ResultCall<PasswordPolicy?>?
}
