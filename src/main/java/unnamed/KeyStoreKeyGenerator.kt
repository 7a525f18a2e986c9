package unnamed

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.ProviderException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * The app's key, kept safe by the device's key store: a random 32-byte key, stored in the
 * preferences named [alias] wrapped by an AES key of the Android key store under [alias], and
 * returned Base64-encoded. A device without that key store fails with ProviderException, on
 * which EncryptorFactory falls back to SimpleKeyGenerator.
 */
class KeyStoreKeyGenerator(context: Context, private val alias: String) {
    private val prefs = context.getSharedPreferences("$alias.keystore", Context.MODE_PRIVATE)

    fun loadOrGenerateKeys(): String {
        val keyStore = try {
            KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        } catch (e: KeyStoreException) {
            throw ProviderException(e)
        }
        val wrapKey = (keyStore.getKey(alias, null) as SecretKey?) ?: KeyGenerator
            .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            .apply {
                init(KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build())
            }.generateKey()
        val stored = prefs.getString("wrappedKey", null)
        val iv = prefs.getString("iv", null)
        if (stored != null && iv != null) {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, wrapKey, GCMParameterSpec(128, Base64.decode(iv, 0)))
            return Base64.encodeToString(cipher.doFinal(Base64.decode(stored, 0)), 0)
        }
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, wrapKey)
        prefs.edit()
            .putString("wrappedKey", Base64.encodeToString(cipher.doFinal(key), 0))
            .putString("iv", Base64.encodeToString(cipher.iv, 0))
            .commit()
        return Base64.encodeToString(key, 0)
    }
}
