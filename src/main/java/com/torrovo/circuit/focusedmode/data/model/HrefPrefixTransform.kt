package com.torrovo.circuit.focusedmode.data.model

import unnamed.qe5

object HrefPrefixTransform : (qe5) -> CharSequence {
    /**
     * The argument is ignored. Every match becomes the same prefix.
     */
    override fun invoke(it: qe5): CharSequence {
        return "href=\"https://"
    }
}
