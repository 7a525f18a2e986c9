package com.torrovo.circuit.common.event

import unnamed.StringTriple2

object GetSubscriptionsFactory137 : Function3<String, String, String, StringTriple2> {
    /**
     * Same signature as factory 136, differing only in returning StringTriple2.
     */
    override operator fun invoke(p1: String, p2: String, p3: String): StringTriple2 {
        return StringTriple2(p1, p2, p3)
    }
}
