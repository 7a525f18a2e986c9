/*
 * Tells whether any string in a list contains the search query, stopping at the first match. An
 * empty list gives false. The untyped invoke first casts its argument to a list of strings.
 */
package com.torrovo.circuit.focusedmode

import kotlin.jvm.internal.Lambda
import unnamed.ParamFunction

class HasAnySearchQueryPredicate(@JvmField val hasSearchQuery: HasSearchQueryPredicate) : Lambda<Any?>(1), ParamFunction<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? = invoke(obj as List<String>)

    operator fun invoke(texts: List<String>): Boolean {
        for (text in texts) {
            if (hasSearchQuery.invoke(text)) {
                return true
            }
        }
        return false
    }
}
