/*
 * Returns a key as a string, first from KeyStoreKeyGenerator and, when that throws a provider,
 * invalid-key or illegal-state error, from a fallback that keeps a Base64-encoded random key in
 * preferences under "secretKey2".
 */
package com.torrovo.circuit.secure

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.ProviderException
import java.security.SecureRandom
import unnamed.AppLogger
import unnamed.Encryptor
import unnamed.KeyStoreKeyGenerator
import unnamed.SimpleKeyGenerator

object EncryptorFactory {
    @JvmField
    var keyHolder: Encryptor? = null

    enum class EncryptorType {
        NO_ENCRYPT, AES_ENCRYPT
    }

    @Throws(GeneralSecurityException::class, IOException::class)
    fun getKey(context: Context): String {
        // Any other exception, such as IOException, propagates to the caller without the fallback.
        try {
            return KeyStoreKeyGenerator(context, "com.torrovo.circuit").loadOrGenerateKeys()
        } catch (e: ProviderException) {
            AppLogger.errorWithThrowable("EncryptorFactory", e)
            return fallback(context)
        } catch (e: InvalidKeyException) {
            AppLogger.errorWithThrowable("EncryptorFactory", e)
            return fallback(context)
        } catch (e: IllegalStateException) {
            AppLogger.errorWithThrowable("EncryptorFactory", e)
            return fallback(context)
        }
    }

    private val fallback = {context: Context ->
        AppLogger.warning("EncryptorFactory", "getKey: fallback to a plain mode")
        val ha = SimpleKeyGenerator(context, "com.torrovo.circuit")
        // Move a key stored in the legacy file into the preferences
        if (ha.keyFile.exists()) {
            // The key is saved before the file is deleted, so the key is not lost if saving
            // throws.
            ha.saveKey(ha.keyFile.readBytes())
            ha.keyFile.delete()
        }
        if (!ha.prefs.contains("secretKey2")) {
            val newKey = ByteArray(32)
            SecureRandom().nextBytes(newKey)
            ha.saveKey(newKey)
        }
        val bs = synchronized(ha) {
            var key: ByteArray? = null
            val string = ha.prefs.getString("secretKey2", null)
            if (!TextUtils.isEmpty(string)) {
                // Flag 0 is Base64.DEFAULT, matching the encoding below.
                key = Base64.decode(string, 0)
            }
            key
        }
        Base64.encodeToString(bs, 0)

    }
}
