/*
 * Exposes a configurable text's texts as an array of configured texts by casting the field.
 */
package com.torrovo.circuit.ncm.selector

import com.torrovo.circuit.common.data.ValidateTokenResult

internal object ConfigurableTextsOf {
    operator fun invoke(text: ValidateTokenResult.ConfigurableText): Array<ValidateTokenResult.ConfiguredText> = text.texts as Array<ValidateTokenResult.ConfiguredText>
}
