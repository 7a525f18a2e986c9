/*
 * A list entry whose computeTimestamp reports the settings held in settingsRef to the connection's
 * listener, which it reaches through readerRunnable, and then returns -1.
 */
package unnamed

import kotlin.jvm.internal.Ref

class DelayedTask(
    parent: String,
    repeating: Boolean,
    label: String,
    lastRead: Boolean,
    private val readerRunnable: ReaderRunnable,
    private val settingsRef: Ref.ObjectRef<Http2Settings>,
    flag: Boolean,
    settings: Http2Settings,
    delta: Ref.LongRef,
    pendingRef: Ref.ObjectRef<*>
) : ListEntry(label, lastRead) {
    override fun computeTimestamp(): Long {
        val conn: Http2Connection = readerRunnable.`this$0`
        // settingsRef.element is read when this runs, so whatever the ref holds at that moment is
        // sent.
        conn.listener.onSettings(conn, settingsRef.element as Http2Settings)
        return -1L
    }
}
