package unnamed

import android.content.Context
import javax.inject.Provider

class PreferenceStoreFactory(val context: Context, val encryptor: Provider<Encryptor>) {

    fun createEncryptedPreferences(preferenceName: String): PreferenceStore {
        val sharedPreferences = context.getSharedPreferences(preferenceName,
                Context.MODE_MULTI_PROCESS)
        return PreferenceStore(
                EncryptedPreferences(encryptor.get(), sharedPreferences))
    }

    /**
     * The store of this name, unencrypted.
     */
    fun create(preferenceName: String): PreferenceStore = createPlainPreferences(preferenceName)

    fun createPlainPreferences(preferenceName: String): PreferenceStore {
        val sharedPreferences = context.getSharedPreferences(preferenceName,
                Context.MODE_MULTI_PROCESS)
        return PreferenceStore(sharedPreferences)
    }

}
