package com.torrovo.circuit.common.event

import unnamed.StringHolder

/**
 * The String must be non-null; the function type rejects null at compile time.
 * No trimming or empty check happens here; an empty string is forwarded.
 */
object StringHolderFactory :Function1<String, StringHolder> {
    override operator fun invoke( value: String):StringHolder =
        StringHolder( value )
}
