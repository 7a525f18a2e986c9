/*
 * When run, subscribes to the session store's body logging setting and sets the interceptor level
 * on each emitted value: BODY for true, NONE for false. Each call to run adds another observer.
 */
package unnamed

import com.torrovo.circuit.http.HttpObfuscatingLoggingInterceptor
import java.util.Objects

internal class LoggingLevelUpdater(
    private val interceptor: HttpObfuscatingLoggingInterceptor
) : Runnable {

    override fun run() {
        // switch between body logging and no logging whenever the setting changes
        interceptor.sessionStore.bodyLoggingEnabled().observe(Consumer { loggingEnabled ->
            val level = if (loggingEnabled as Boolean) {
                HttpObfuscatingLoggingInterceptor.Level.BODY
            } else {
                HttpObfuscatingLoggingInterceptor.Level.NONE
            }
            interceptor.level = Objects.requireNonNull(level, "level == null. Use LogLevel.NONE instead.")
        })
    }
}
