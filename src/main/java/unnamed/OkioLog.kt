/*
 * Holds one JVM-static logger under the okio.Okio name for shared use.
 */
package unnamed

import java.util.logging.Logger

internal object OkioLog {
    @JvmField
    val LOGGER: Logger = Logger.getLogger("okio.Okio")
}
