package unnamed

import net.mirivio.protobuf.call.Call

/**
 * Dials [number] as a new phone call of the local user; [name] is shown for the far end.
 */
fun MobilePhoneCallService.startCall(number: String, name: String): ResultCall<Call> = dial(number, name, "")
