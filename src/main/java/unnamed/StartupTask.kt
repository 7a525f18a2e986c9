package unnamed

import com.torrovo.circuit.activities.CircuitApplication

/**
 * Start work that need not hold up the main thread: builds the application's encryptor (its key
 * comes from the Android key store, which is slow on first use), so the stores that encrypt with
 * it find it ready.
 */
class StartupTask(private val application: CircuitApplication) : Runnable {
    override fun run() {
        application.dataSource.get()
    }
}
