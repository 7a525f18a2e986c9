/*
 * Needs "#" directly before the query, ignoring case: query "release" matches "#Release" but not
 * "release" alone.
 */
package com.torrovo.circuit.focusedmode

import kotlin.jvm.internal.Lambda
import unnamed.ParamFunction
import unnamed.SearchQuery

class HasTagPredicate(@JvmField val searchQuery: SearchQuery) : Lambda<Any?>(1), ParamFunction<Any?, Any?> {

    override fun invoke(obj: Any?): Any? = invoke(obj as String)

    operator fun invoke(text: String): Boolean = text.contains("#" + searchQuery.query, true)
}
