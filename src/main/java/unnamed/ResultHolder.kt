/*
 * Generic marker interface with no members, typed by a result type R.
 */
package unnamed

interface ResultHolder<R>
