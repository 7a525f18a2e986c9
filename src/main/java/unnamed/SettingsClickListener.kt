/*
 * Opens the app's settings whichever dialog button was pressed.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface

class SettingsClickListener(val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        context.openAppSettings()
    }
}
