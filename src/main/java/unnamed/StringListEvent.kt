/*
 * Carries a list of strings as a UiResult data value.
 */
package unnamed

class StringListEvent(val items: List<String>) : UiResult.Data<List<String>>(items)
