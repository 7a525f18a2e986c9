/*
 * Wraps a string list in a new StringListValue via ParamFunction.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.StringListValue]. */
object LabelsRemovedEventFactory : unnamed.ParamFunction<List<String>, unnamed.StringListValue> {
    /**
     * Empty lists aren't rejected here.
     */
    override fun invoke(values: List<String>): unnamed.StringListValue =
        unnamed.StringListValue(values)
}
