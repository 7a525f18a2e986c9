/*
 * Holds a LogFileManager, exposed to Java as a plain public field.
 */
package unnamed

import com.torrovo.circuit.common.util.log.LogFileManager

class SdkLogFileHolder(@JvmField val logFileManager: LogFileManager)
