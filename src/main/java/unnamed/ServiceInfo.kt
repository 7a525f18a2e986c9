package unnamed

import android.content.Context

/**
 * The graph's service info over the application [context] and the app's [encryptor]
 * (AppComponent.getServiceInfo()). No caller uses a member of it.
 */
class ServiceInfo(val context: Context, val encryptor: Encryptor)
