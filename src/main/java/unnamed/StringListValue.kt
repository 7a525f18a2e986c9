/*
 * Wraps a list of strings as a UiResult.Data result, exposed as values.
 */
package unnamed

class StringListValue(val values: List<String>) : UiResult.Data<List<String>>(values)
