package unnamed

import android.content.ComponentName

public interface ServiceCallback {
    fun onConnected(i: Int, i2: Long, componentName: ComponentName)

    fun onError(i: Int)

    fun onDisconnected()
}
