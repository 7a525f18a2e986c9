/*
 * Reads header lines from source until an empty line and collects them as alternating name and
 * value strings wrapped in ym5. Each line read subtracts its length from headerLimit, which is
 * passed to source.r as the remaining allowance, so the budget is shared across every readHeaders
 * call on one reader.
 */
package unnamed

import java.io.IOException

class HeadersReader(val source: sq5) {
    // Remaining number of characters allowed for all header lines together
    var headerLimit: Long = 262144

    @Throws(IOException::class)
    fun readHeaders(): ym5 {
        val result = ArrayList<String>(20)
        while (true) {
            val line = readLine()
            if (line.length == 0)
                break
            // The search starts at index 1, so ":a:b" splits at index 2 into name ":a" and value
            // "b".
            val colon = line.indexOf(':', 1)
            when {
                colon != -1 -> {
                    val name = line.substring(0, colon)
                    val value = line.substring(colon + 1)
                    result.add(name)
                    result.add(value.trim())
                }
                // Reached only when no colon follows index 0; the line is non-empty here, so
                // line[0] exists.
                line[0] == ':' -> {
                    val value = line.substring(1)
                    result.add("")
                    result.add(value.trim())
                }
                else -> {
                    // A line without a colon becomes a header with an empty name.
                    result.add("")
                    result.add(line.trim())
                }
            }
        }
        return ym5(result.toTypedArray())
    }

    @Throws(IOException::class)
    fun readLine(): String {
        val line = source.r(headerLimit)
        headerLimit -= line.length.toLong()
        return line
    }
}
