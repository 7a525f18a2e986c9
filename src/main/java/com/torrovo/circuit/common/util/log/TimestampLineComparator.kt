package com.torrovo.circuit.common.util.log

import java.util.Comparator

/**
 * The fields are zero-padded and fixed-width, so string order follows time order. sortWith is
 * stable, so lines with equal timestamps keep their file order.
 */
internal object TimestampLineComparator : Comparator<String> {
    // log lines start with the 18-character timestamp MM-dd HH:mm:ss.SSS, only that prefix is compared
    override fun compare(o1: String, o2: String): Int {
        return o1.take(18).compareTo(o2.take(18))
    }
}
