/*
 * An on/off setting that can be read directly or as LiveData, and reset.
 */
package unnamed

import androidx.lifecycle.LiveData

interface VisibilityToggle {
    fun isEnabled(): Boolean
    fun setEnabled(enabled: Boolean)
    fun getEnabledLiveData(): LiveData<Boolean>
    fun reset()
}
