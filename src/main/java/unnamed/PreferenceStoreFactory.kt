/*
 * Builds a PreferenceStore over a named SharedPreferences file, either wrapped in
 * EncryptedPreferences or plain. create is the encrypted variant.
 */
package unnamed

import android.content.Context
import javax.inject.Provider

class PreferenceStoreFactory(val context: Context, val encryptor: Provider<Encryptor>) {

    fun createEncryptedPreferences(preferenceName: String): PreferenceStore {
        val sharedPreferences = context.getSharedPreferences(preferenceName,
                Context.MODE_MULTI_PROCESS)
        // A fresh Encryptor is taken from the provider on each call, so stores created separately
        // need not share an encryptor instance.
        return PreferenceStore(
                EncryptedPreferences(encryptor.get(), sharedPreferences))
    }

    /** The store of this name, encrypted: what the app's stores are made with. */
    fun create(preferenceName: String): PreferenceStore = createEncryptedPreferences(preferenceName)

    /**
     * The same file opened here is read and written without encryption, so it must not be mixed
     * with a store that create made for that name.
     */
    fun createPlainPreferences(preferenceName: String): PreferenceStore {
        val sharedPreferences = context.getSharedPreferences(preferenceName,
                Context.MODE_MULTI_PROCESS)
        return PreferenceStore(sharedPreferences)
    }

}
