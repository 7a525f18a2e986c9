package com.torrovo.circuit.ncm.flagged.presenter

import com.torrovo.circuit.attachments.AttachmentItem

import unnamed.UserProfilePresenter

/**
 * Suspends until the isAttachmentAllowed check on fileDownloaderBackup returns for this item.
 */
suspend fun UserProfilePresenter.downloadAttachedFile(item: AttachmentItem) {
  fileDownloaderBackup.isAttachmentAllowed(item)
}
