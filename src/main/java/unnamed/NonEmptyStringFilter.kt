/*
 * Casts input to a string list, dropping null or empty entries.
 */
package unnamed

import rx.functions.Func1

object NonEmptyStringFilter : Func1<Any?, Any?> {
    override fun call(obj: Any?): Any? = (obj as List<String?>).filterNot { it.isNullOrEmpty() }
}
