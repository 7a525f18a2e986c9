/*
 * Wraps one LogFileManager, which Java code reads as a public field.
 */
package unnamed

import com.torrovo.circuit.common.util.log.LogFileManager

class LogFileManagerHolder constructor(@JvmField val logFileManager: LogFileManager)
