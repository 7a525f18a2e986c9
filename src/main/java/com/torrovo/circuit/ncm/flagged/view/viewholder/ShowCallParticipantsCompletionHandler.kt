package com.torrovo.circuit.ncm.flagged.view.viewholder

import unnamed.FlaggedStartedCallSummaryViewHolder

internal class ShowCallParticipantsCompletionHandler(private val holder: FlaggedStartedCallSummaryViewHolder)
  : (Throwable?) -> Unit {
  override fun invoke(e: Throwable?) {
    // Any completion (an error, a cancellation or none) clears the holder's call status; the throwable itself is ignored.
    holder.callStatus = null
  }
}
