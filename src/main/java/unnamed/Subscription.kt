/*
 * Contract with two teardown calls, unsubscribe and release.
 */
package unnamed

interface Subscription {

  fun unsubscribe()

  fun release()
}
