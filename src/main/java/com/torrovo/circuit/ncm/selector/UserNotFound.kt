package com.torrovo.circuit.ncm.selector

/** No user was found for [email]. */
class UserNotFound(val email: String) : Throwable()
