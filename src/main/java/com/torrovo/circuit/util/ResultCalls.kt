package com.torrovo.circuit.util

import unnamed.ResultCall

/** Runs the call that [call] gives in this thread and returns its result; a failure throws. */
fun <T> getResultOrNull(call: () -> ResultCall<T>?): T? = call()?.result()
