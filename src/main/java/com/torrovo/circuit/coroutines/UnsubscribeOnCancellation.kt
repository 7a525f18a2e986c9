package com.torrovo.circuit.coroutines

import rx.Subscription

// Unsubscribes the subscription once the coroutine
// has been cancelled.
class UnsubscribeOnCancellation(private val sub: Subscription) :
  (Throwable) -> Unit {
  /**
   * The cancellation cause is ignored; only unsubscribing matters.
   */
  override fun invoke(e: Throwable) {
    sub.unsubscribe()
  }
}
