/*
 * Forwards an invite to the repository, reporting into this view model's inviteResult.
 */
package com.torrovo.circuit.ncm.enterpin

import unnamed.EnterPinViewModel

suspend fun EnterPinViewModel.sendMeetingPointInvite(userId: String, pin: String) {
  repository.inviteUser(userId, pin, inviteResult)
}
