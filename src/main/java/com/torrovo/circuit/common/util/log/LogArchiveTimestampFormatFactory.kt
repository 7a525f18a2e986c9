/*
 * Creates a fresh MMddHHmmss root-locale formatter on each call, for lazy archive naming.
 */
package com.torrovo.circuit.common.util.log

import java.text.SimpleDateFormat
import java.util.Locale

object LogArchiveTimestampFormatFactory : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("MMddHHmmss", Locale.ROOT)
}
