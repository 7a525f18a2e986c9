package com.torrovo.circuit.ncm.selector

/** Guest user is not a participant; carries the acceptance text. */
class GuestNotParticipant(val acceptanceText: String) : Throwable()
