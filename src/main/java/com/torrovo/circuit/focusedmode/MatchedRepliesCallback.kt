/*
 * Pushes a timestamp-sorted copy of the matched replies into the search match view. When there are
 * none, it also sets the adapter's selected position to -2 and redraws the whole list.
 */
package com.torrovo.circuit.focusedmode

import unnamed.ReplyReference

/**
 * Called when matching replies change
 */
class MatchedRepliesCallback(
    private val fragment: FocusedModeFragment
) : Function1<List<ReplyReference>, Unit> {

    override fun invoke(replies: List<ReplyReference>) {
        fragment.binding.searchMatchView.setNavigationContent(
            replies.sortedWith(ReplyTimestampComparator()))

        if (replies.isEmpty()) {
            fragment.adapter.selectedPosition = -2
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
