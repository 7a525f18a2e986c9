/*
 * Reads the last users list, which is stored as a JSON string array in its own preference store.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MeetingRoomUsersStore(preferenceStoreFactory: PreferenceStoreFactory, val gson: Gson) {

    val preferences = preferenceStoreFactory.create("cmr_preference")

    fun getLastUsers(): List<String> {
        AppLogger.debug(TAG, "getLastUsers");
        val jsonString = preferences.getStringOrDefault("cmr_key", "")
        // An absent or empty entry gives an empty list without calling Gson.
        return if (jsonString.isEmpty())
            emptyList()
        else
            gson.fromJson(jsonString, object: TypeToken<List<String>>() {}.type)
    }

    companion object {
        private const val TAG = "MeetingRoomUsersStore"
     }
}
