/*
 * Caches the soft keyboard height in plain preferences, with separate values for landscape and
 * portrait. The current orientation picks the key on every read and write. A stored 0 means
 * unknown, so reads fall back to the height_of_smiles dimension and writes of 0 are ignored.
 */
package unnamed

import android.content.Context
import com.torrovo.circuit.R

class KeyboardHeightStore(
    private val context: Context,
    preferenceStoreFactory: PreferenceStoreFactory
) {


    private val store = preferenceStoreFactory.createPlainPreferences(KEYBOARD_HEIGHT_PREFERENCE)

    /**
     * Get cached keyboard height in pixels
     */
    fun getHeight(): Int {
        var height: Int
        height = if (ConversationUtils.isLandscape(context)) {
            store.prefs.getInt(KEYBOARD_HEIGHT_LANDSCAPE, 0)
        } else {
            store.prefs.getInt(KEYBOARD_HEIGHT_PORTRAIT, 0)
        }
        // Example: with nothing stored for portrait, the read gives 0 and the dimension is used,
        // truncated by toInt, so 250.7 px becomes 250.
        if (height == 0) {
            height = context.resources.getDimension(R.dimen.height_of_smiles).toInt()
        }
        AppLogger.debug(TAG, "getHeight: $height")
        return height
    }

    /**
     * Store keyboard height in pixels
     */
    fun setHeight(height: Int) {
        if (ConversationUtils.isLandscape(context)) {
            setLandscapeHeight(height)
        } else {
            setPortraitHeight(height)
        }
    }

    private fun setLandscapeHeight(height: Int) {
        val storedHeight = store.prefs.getInt(KEYBOARD_HEIGHT_LANDSCAPE, 0)
        // Skipping an unchanged value avoids a needless preference write.
        if (height == 0 || height == storedHeight) {
            return // nothing to update
        }

        AppLogger.debug(TAG, "setLandscapeHeight: $height")
        val editor = store.prefs.edit()
        editor.putInt(KEYBOARD_HEIGHT_LANDSCAPE, height)
        // commit writes synchronously on the calling thread; its success result is ignored.
        editor.commit()
    }

    private fun setPortraitHeight(height: Int) {
        val storedHeight = store.prefs.getInt(KEYBOARD_HEIGHT_PORTRAIT, 0)
        if (height == 0 || height == storedHeight) {
            return // nothing to update
        }

        AppLogger.debug(TAG, "setPortraitHeight: $height")
        val editor = store.prefs.edit()
        editor.putInt(KEYBOARD_HEIGHT_PORTRAIT, height)
        editor.commit()
    }

    companion object {
        private const val TAG = "KeyboardHeightStore"

        private const val KEYBOARD_HEIGHT_PREFERENCE = "KEYBOARD_HEIGHT_PREFERENCE"
        private const val KEYBOARD_HEIGHT_LANDSCAPE = "KEYBOARD_HEIGHT_LANDSCAPE"
        private const val KEYBOARD_HEIGHT_PORTRAIT = "KEYBOARD_HEIGHT_PORTRAIT"
    }
}
