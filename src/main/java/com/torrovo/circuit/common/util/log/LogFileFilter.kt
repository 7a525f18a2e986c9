/*
 * Accepts files named Circuit*.log when mode is 0 and Circuit*.zip for any other mode; the two
 * shared companion instances cover both cases.
 */
package com.torrovo.circuit.common.util.log

import java.io.File
import java.io.FileFilter

internal class LogFileFilter(private val mode: Int) : FileFilter {
    override fun accept(file: File): Boolean {
        val fileName = file.name
        return if (mode == 0) {
            fileName.startsWith("Circuit") && fileName.endsWith(".log")
        } else {
            fileName.startsWith("Circuit") && fileName.endsWith(".zip")
        }
    }

    companion object {
        val LOG_FILTER = LogFileFilter(0)

        val ZIP_FILTER = LogFileFilter(1)
    }
}
