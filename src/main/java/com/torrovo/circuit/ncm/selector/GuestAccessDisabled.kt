package com.torrovo.circuit.ncm.selector

/** Guest access is disabled. */
class GuestAccessDisabled : Throwable()
