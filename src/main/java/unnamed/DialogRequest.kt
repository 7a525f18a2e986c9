package unnamed

import androidx.annotation.StringRes

/**
 * Asks the call screen to show (with [message]) or to hide its progress dialog.
 */
class DialogRequest(val show: Boolean, @StringRes val message: Int? = null)
