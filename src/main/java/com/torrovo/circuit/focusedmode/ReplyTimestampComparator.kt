/*
 * Orders reply references by ascending timestamp through compareValues; MatchedRepliesCallback
 * sorts with it.
 */
package com.torrovo.circuit.focusedmode

import java.util.Comparator
import unnamed.ReplyReference

class ReplyTimestampComparator: Comparator<ReplyReference> {

    override fun compare(o1: ReplyReference, o2: ReplyReference): Int {
        return compareValues(o1.timestamp, o2.timestamp)
    }
}
