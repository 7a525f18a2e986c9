/*
 * Iterates a BufferedReader lazily, one line at a time.
 */
package unnamed

import java.io.BufferedReader

class LineReaderIterable(val reader: BufferedReader) : IterableSource<String> {

    override fun iterator(): Iterator<String> = object : Iterator<String> {
        private var pendingLine: String? = null
        private var endReached = false

        override fun hasNext(): Boolean {
            // A line is read only when none is pending, so repeated hasNext calls skip no lines,
            // and after the first null the reader is not read again.
            if (pendingLine == null && !endReached) {
                pendingLine = reader.readLine()
                if (pendingLine == null) endReached = true
            }

            return pendingLine != null
        }

        override fun next(): String {
            if (!hasNext()) throw NoSuchElementException()
            val result = pendingLine
            pendingLine = null

            return result!!
        }
    }
}
