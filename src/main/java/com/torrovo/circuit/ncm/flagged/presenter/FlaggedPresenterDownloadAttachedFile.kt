package com.torrovo.circuit.ncm.flagged.presenter

import com.torrovo.circuit.attachments.AttachmentItem

import unnamed.UserProfilePresenter as FlaggedPresenter

/**
 * Suspends until the isAttachmentAllowed check on fileDownloaderBackup returns for this item.
 */
suspend fun FlaggedPresenter.downloadAttachedFile(item: AttachmentItem) {
  fileDownloaderBackup.isAttachmentAllowed(item)
}
