/*
 * Returns a configured text's string and throws NullPointerException when it is null.
 */
package com.torrovo.circuit.ncm.selector

import com.torrovo.circuit.common.data.ValidateTokenResult

internal object ConfiguredTextOf {
    operator fun invoke(text: ValidateTokenResult.ConfiguredText): String = text.text!!
}
