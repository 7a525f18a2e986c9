/*
 * Orders files newest first by comparing the second file's modification time to the first's.
 */
package com.torrovo.circuit.common.util.log

import java.io.File
import java.util.Comparator

internal class ModifiedTimeComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return o2.lastModified().compareTo(o1.lastModified())
    }
}
