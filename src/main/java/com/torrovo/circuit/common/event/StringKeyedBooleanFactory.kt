/*
 * Pairs a non-null String key with a Boolean into a new StringKeyedBoolean.
 */
package com.torrovo.circuit.common.event

import unnamed.StringKeyedBoolean

object StringKeyedBooleanFactory : (String, Boolean) -> StringKeyedBoolean {
    override fun invoke(key: String, value: Boolean): StringKeyedBoolean = StringKeyedBoolean(key, value)
}
