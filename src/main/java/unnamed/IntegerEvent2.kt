/*
 * UiResult.Data event carrying a nullable Int, also exposed as value.
 */
package unnamed

class IntegerEvent2(val value: Int?) : UiResult.Data<Int?>(value)
