/*
 * Wraps a parent thread id as a UiResult data value.
 */
package unnamed

class ParentThreadData(val parentThreadId: String) : UiResult.Data<String>(parentThreadId)
