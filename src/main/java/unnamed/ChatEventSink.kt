/*
 * An empty interface that extends Job and adds no members of its own.
 */
package unnamed

interface ChatEventSink : Job {
}
