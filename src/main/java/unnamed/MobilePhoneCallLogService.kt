/*
 * Declares the call-log functions of the JS service mobilePhoneCallLogSvc. Each method is bound by
 * annotation to a JS function name and to a mapper for its result. The delete operations return
 * BooleanCall with a void mapper, while the queries return typed ResultCall values mapped through
 * JsStringArgument.
 */
package unnamed

import com.torrovo.circuit.sdk.model.CallLogFeedGroup
import com.torrovo.circuit.sdk.model.CallLogQueryData
import com.torrovo.circuit.sdk.model.GetCallHistoryResult
import net.mirivio.protobuf.call_log.CallLogItem
import net.mirivio.protobuf.conversation.Conversation

@JsService(serviceName = "mobilePhoneCallLogSvc")
interface MobilePhoneCallLogService {
    @JsFunction(functionName = "getCallHistoryItems", resultMapper = JsStringArgument::class)
    fun getCallHistoryItems(request: CallLogQueryData): ResultCall<GetCallHistoryResult>

    @JsFunction(functionName = "deleteVoiceMail", resultMapper = VoidResultMapper::class)
    fun deleteVoiceMail(id: String): BooleanCall

    @JsFunction(functionName = "getTelephonyConversation", resultMapper = JsStringArgument::class)
    fun getTelephonyConversation(): ResultCall<Conversation>

    @JsFunction(functionName = "markCallHistoryAsRead", resultMapper = JsStringArgument::class)
    fun markCallHistoryAsRead(): ResultCall<Int>

    @JsFunction(functionName = "deleteCallLog", resultMapper = VoidResultMapper::class)
    fun deleteCallLog(id: String): BooleanCall

    /**
     * Only this method is declared with JsServiceCall, and it takes a list of CallLogItem.
     */
    @JsServiceCall(functionName = "createFeedGroups", resultMapper = JsStringArgument::class)
    fun createFeedGroups(item: List<CallLogItem>): ResultCall<List<CallLogFeedGroup>>
}
