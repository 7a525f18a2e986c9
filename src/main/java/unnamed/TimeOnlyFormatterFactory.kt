/*
 * Formatter that renders the elapsed value as a 24-hour HH:mm clock time in the given locale, such
 * as 14:05, through the shared formatDate helper.
 */
package unnamed

import com.torrovo.circuit.common.TimestampFormatterFactory
import java.text.SimpleDateFormat
import java.util.Locale

class TimeOnlyFormatterFactory(val locale3: Locale) : TimestampFormatterFactory.BasicFormatter(locale3) {
    override fun formatElapsed(totalSecs: Long): String {
        return TimestampFormatterFactory.formatDate(totalSecs, SimpleDateFormat("HH:mm", locale3))
    }
}
