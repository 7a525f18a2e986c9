/*
 * Exposes a plain preference store opened under a fixed name, together with a public Gson
 * instance.
 */
package unnamed

import com.google.gson.Gson

class UpdateItemStore(preferenceStoreFactory: PreferenceStoreFactory, val gson: Gson) {

    val store = preferenceStoreFactory.createPlainPreferences(UPDATED_ITEM_STORE)

    companion object {
        private const val UPDATED_ITEM_STORE: String = "update_item_store"
    }


}
