/*
 * Forwards each named Bundle event unchanged to the wrapped function.
 */
package unnamed

import android.os.Bundle

class BundleEventAdapter(private val listener: ((String, Bundle) -> Unit)) : BundleListener {

  override fun onEvent(name: String, bundle: Bundle) {
    listener.invoke(name, bundle)
  }
}
