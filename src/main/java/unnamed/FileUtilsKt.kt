/*
 * A buffered Reader-to-Writer copy that returns the number of chars copied, and a bottom-up
 * recursive delete.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.io.Reader
import java.io.Writer

import kotlin.io.FileWalkDirection

@Throws(IOException::class)
inline fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars.toLong()
        chars = read(buffer)
    }
    return charsCopied
}
fun File.deleteRecursively(): Boolean {
    var res = true

    // Children are deleted before their directory. A failed delete only counts if the file still
    // exists, and the walk continues past it.
    for (file in walk(FileWalkDirection.BOTTOM_UP)) {
        if (!file.delete()) {
            if (file.exists())
                res = false
        }
    }
    return res
}
