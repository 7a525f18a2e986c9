/*
 * Predicate that matches only non-null thread items flagged as subtitles.
 */
package com.torrovo.circuit.focusedmode.data

import unnamed.ThreadListItem

object SubtitleFilter : (ThreadListItem?) -> Boolean {
    override fun invoke(x: ThreadListItem?): Boolean {
        return x?.isSubtitle == true
    }
}
