/*
 * Pairs a nullable Call with a nullable string, copying both values from the Pair2 base into
 * private fields.
 */
package unnamed

import net.mirivio.protobuf.call.Call

class CallStringPair(
    call: Call?,
    string1: String?,
) : UiResult.Pair2<Call?, String?>(call, string1) {
    private val call: Call?
    private val string: String?

    init {
        this.call = data1
        this.string = data2
    }
}
