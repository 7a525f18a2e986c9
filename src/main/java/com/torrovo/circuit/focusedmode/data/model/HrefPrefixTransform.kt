package com.torrovo.circuit.focusedmode.data.model

import kotlin.text.MatchResult

object HrefPrefixTransform : (MatchResult) -> CharSequence {
    /**
     * The argument is ignored. Every match becomes the same prefix.
     */
    override fun invoke(it: MatchResult): CharSequence {
        return "href=\"https://"
    }
}
