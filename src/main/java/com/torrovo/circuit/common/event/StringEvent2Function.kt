package com.torrovo.circuit.common.event

import unnamed.ParamFunction
import unnamed.StringEvent2

/**
 * Transforms an instance of (param) String into an instance of (return) StringEvent2.
 *
 * @see StringEvent2
 */
object StringEvent2Function : ParamFunction<String, StringEvent2> {
    /**
     * Each call builds a new StringEvent2 from the given string, unchanged.
     */
    override fun invoke(string: String) = StringEvent2(string)
}
