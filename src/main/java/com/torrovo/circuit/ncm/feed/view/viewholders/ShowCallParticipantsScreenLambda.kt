package com.torrovo.circuit.ncm.feed.view.viewholders

import unnamed.StartedCallSummaryViewHolder

// Completion handler that clears the holder's pending job once it finishes.
internal class ShowCallParticipantsScreenLambda(private val holder: StartedCallSummaryViewHolder) : Function1<Throwable?, Unit> {
    /**
     * The throwable is ignored, so any completion clears the job.
     */
    override fun invoke(e: Throwable?) = holder.run { pendingJob = null }
}
