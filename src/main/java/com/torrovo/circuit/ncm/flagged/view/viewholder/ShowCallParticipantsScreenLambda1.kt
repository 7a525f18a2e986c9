package com.torrovo.circuit.ncm.flagged.view.viewholder

import unnamed.FlaggedCallSummaryStartedItemViewHolder

internal class ShowCallParticipantsScreenLambda1(private val holder: FlaggedCallSummaryStartedItemViewHolder)
  : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    // Any error clears the holder's call status; the throwable itself is ignored.
    holder.callStatus = null
  }
}
