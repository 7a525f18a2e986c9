/*
 * Declares calls to the JS service mobileUserSvc. @JsFunction ties each method to a named JS
 * function and, optionally, a result mapper class. Each method returns a BooleanCall for commands
 * or a typed ResultCall for data.
 */
package unnamed

import com.torrovo.circuit.common.data.UserSearchConstraints
import net.mirivio.protobuf.user.Contact
import net.mirivio.protobuf.user.User

@JsService(serviceName = "mobileUserSvc")
interface UserSearchService {

    @JsFunction(functionName = "toggleUserStatusUpdateSubscription", resultMapper = JsonArgumentValidator::class)
    fun toggleStatusUpdates(userIds: List<String>, isSubscribed: Boolean): BooleanCall

    @JsFunction(functionName = "subscribeTemporaryPresence")
    fun subscribePresence(userIds: List<String>): BooleanCall

    @JsFunction(functionName = "refreshUser")
    fun refreshUser(userId: String): BooleanCall

    @JsFunction(functionName = "clearUserSearch")
    fun clearUserSearch(): BooleanCall

    @JsFunction(functionName = "getUserById", resultMapper = JsResultHandler.ResultResolver::class)
    fun getUserById(id: String): ResultCall<User>

    @JsFunction(functionName = "getUserFromCache", resultMapper = JsStringArgument.JsUndefinedValue::class)
    fun getUserFromCache(id: String): ResultCall<User>

    @JsFunction(functionName = "getUsersByIds", resultMapper = JsResultHandler::class)
    fun getUsersByIds(id: List<String>): ResultCall<List<User>>

    @JsFunction(functionName = "getUserByEmail", resultMapper = JsResultHandler::class)
    fun getUserByEmail(email: String): ResultCall<User>

    @JsFunction(functionName = "startUserSearchAdapter", resultMapper = NullStringJoiner::class)
    @JsService(serviceName = "")
    fun startUserSearch(constraints: UserSearchConstraints): BooleanCall

    @JsFunction(functionName = "startPhoneCallSearch", resultMapper = NoArgJsFunction::class)
    fun startPhoneCallSearch(query: String): BooleanCall

    @JsFunction(functionName = "getRecentUsers", resultMapper = JsStringArgument::class)
    fun getRecentUsers(): ResultCall<List<User>>

    @JsFunction(functionName = "getUserSearchList", resultMapper = JsStringArgument::class)
    fun getUserSearchList(): ResultCall<List<User>>

    /**
     * Names the same JS function as getUserSearchList, but is typed to return an array of Contact
     * instead of a list of User.
     */
    @JsFunction(functionName = "getUserSearchList", resultMapper = JsStringArgument::class)
    fun getUserSearchContacts(): ResultCall<Array<Contact>>
}
