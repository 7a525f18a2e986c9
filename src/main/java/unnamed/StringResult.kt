/*
 * Wraps one String value as a UiResult.Data result.
 */
package unnamed

class StringResult(value: String) : UiResult.Data<String>(value)
