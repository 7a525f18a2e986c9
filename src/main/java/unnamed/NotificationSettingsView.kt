/*
 * View contract that exposes notification settings state and badge count as LiveData and accepts a
 * new settings state.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.torrovo.circuit.ncm.settings.notification.model.NotificationSettingsState

interface NotificationSettingsView {

    fun getSettingsState(): LiveData<NotificationSettingsState>
    fun getBadgeCount(): LiveData<Int>
    fun setSettingsState(notificationSettingsState: NotificationSettingsState)

}
