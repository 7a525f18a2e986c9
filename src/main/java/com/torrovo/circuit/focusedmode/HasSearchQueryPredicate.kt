/*
 * Tests, ignoring case, whether a text contains the query; query "Bug" matches "a bug here". The
 * untyped invoke casts to String first.
 */
package com.torrovo.circuit.focusedmode

import kotlin.jvm.internal.Lambda
import unnamed.ParamFunction
import unnamed.SearchQuery

class HasSearchQueryPredicate(@JvmField val searchQuery: SearchQuery) : Lambda<Any?>(1), ParamFunction<Any?, Any?> {

    override fun invoke(obj: Any?): Any? = invoke(obj as String)

    operator fun invoke(text: String): Boolean = text.contains(searchQuery.query, true)
}
