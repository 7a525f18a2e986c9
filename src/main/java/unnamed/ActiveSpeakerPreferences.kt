/*
 * Holds a preference store named "active_speaker_store" together with a Gson instance for callers
 * to use.
 */
package unnamed

import com.google.gson.Gson

class ActiveSpeakerPreferences(
    preferenceStoreFactory: PreferenceStoreFactory, val gson: Gson
) {
    val store: PreferenceStore = preferenceStoreFactory.create("active_speaker_store")
}
