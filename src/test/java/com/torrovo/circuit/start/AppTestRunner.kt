package com.torrovo.circuit.start

import org.greenrobot.eventbus.EventBus
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.TestLifecycle
import java.lang.reflect.Method

/**
 * Robolectric's runner, with the process's state that a phone makes once reset after each test:
 * the Application (CircuitApplication, from the manifest) installs the app's bus as the default
 * EventBus, which may be installed once per process, while Robolectric creates the Application
 * anew for each test in the same class loader.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = Lifecycle::class.java

    class Lifecycle : DefaultTestLifecycle() {
        override fun afterTest(method: Method) {
            super.afterTest(method)
            EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        }
    }
}
