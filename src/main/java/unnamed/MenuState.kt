package unnamed

import android.app.PendingIntent

/**
 * The call bubble menu's state: whether it is shown in the window, and the intent that returns to
 * the active call (null while no call screen can be returned to).
 */
class MenuState(val isActive: Boolean, val returnToActiveCallIntent: PendingIntent?)
