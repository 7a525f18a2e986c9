package unnamed

import android.content.ComponentName

public interface FcmJobScheduler {
    fun onConnected(i: Int, i2: Long, componentName: ComponentName)

    fun onError(i: Int)

    fun onDisconnected()
}
