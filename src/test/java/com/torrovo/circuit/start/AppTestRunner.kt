package com.torrovo.circuit.start

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import org.greenrobot.eventbus.EventBus
import org.robolectric.DefaultTestLifecycle
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.TestLifecycle
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Robolectric's runner, with the process's state that a phone makes once reset after each test:
 * the Application (CircuitApplication, from the manifest) installs the app's bus as the default
 * EventBus, which may be installed once per process, while Robolectric creates the Application
 * anew for each test in the same class loader. As a phone does, the content providers of the
 * manifest are installed with the process (Robolectric leaves them out), among them
 * lifecycle-process's, which makes the process lifecycle (the app seen or not) follow the
 * activities; that lifecycle is made anew for each test, and so is the spaces graph that the
 * spaces screens build once and keep (StoreHolder), Glide, the image loader, and the engine stand-in's engines.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = Lifecycle::class.java

    class Lifecycle : DefaultTestLifecycle() {
        override fun beforeTest(method: Method) {
            super.beforeTest(method)
            val app = RuntimeEnvironment.getApplication()
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
        }

        override fun afterTest(method: Method) {
            super.afterTest(method)
            EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
            val owner = ProcessLifecycleOwner.get()
            for ((name, value) in listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true,
                    "mStopSent" to true, "mRegistry" to LifecycleRegistry(owner))) {
                ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
            }
            (Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized")
                .apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
            Class.forName("unnamed.StoreHolder").getDeclaredField("store").apply { isAccessible = true }.set(null, null)
            com.bumptech.glide.Glide.tearDown() // its image client holds the test's application's cookies
            com.torrovo.circuit.standin.ShadowJSEngine.forgetEngines() // the test's engines, which the server would still send to
        }
    }
}
