/*
 * Holds a LogFileManager, exposed to Java as a plain field.
 */
package unnamed

import com.torrovo.circuit.common.util.log.LogFileManager

class LogFileHolder(@JvmField val logFileManager: LogFileManager)
