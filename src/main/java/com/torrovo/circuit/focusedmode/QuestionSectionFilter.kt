/*
 * Predicate that accepts a thread item that is a subtitle or a question-section reply, and returns
 * false for null.
 */
package com.torrovo.circuit.focusedmode

import unnamed.ThreadListItem

object QuestionSectionFilter : Function1<ThreadListItem?, Boolean> {

    override fun invoke(p1: ThreadListItem?): Boolean {
        return p1?.isSubtitle ?: false
                || p1?.isQuestionSectionReply ?: false
    }
}
