package unnamed

import androidx.preference.PreferenceFragmentCompat

/**
 * Base of the app's settings screens; each fills its preferences in onCreatePreferences or onCreate.
 */
abstract class PreferenceFragmentBase : PreferenceFragmentCompat()
