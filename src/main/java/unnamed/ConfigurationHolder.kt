/*
 * Wraps a Configuration as UiResult data; the init block only reads data.
 */
package unnamed

import android.content.res.Configuration

class ConfigurationHolder(configuration: Configuration) :
    UiResult.Data<Configuration>(configuration) {
    init {
        data
    }
}
