package com.torrovo.circuit.ncm.flagged.presenter

import com.torrovo.circuit.attachments.AttachmentItem

import unnamed.FlaggedMessagesPresenter

/**
 * Suspends until the downloadUnlessRunning check on internalDownloader returns for this item.
 */
suspend fun FlaggedMessagesPresenter.downloadAttachedFile(item: AttachmentItem) {
  internalDownloader.downloadUnlessRunning(item)
}
