/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and passes ciphertext
 * around as Base64 without line wraps. The constructor builds the key, the IV and one Cipher once.
 * Each call re-initialises that shared Cipher before doFinal, and both methods are synchronized so
 * threads cannot interleave those two steps. Failures are logged and give an empty string.
 */
package unnamed

import android.util.Base64
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesEncryptor(secretKey: String) : Encryptor {
    private val ivParameterSpec: IvParameterSpec
    private val keySpec: SecretKeySpec
    private val aesCipher: Cipher

    init {
        require(secretKey.length > 0) { "Secret key can't be empty" }
        try {
            val iv = RANDOM_INIT_VECTOR.toByteArray()
            // Both modes use this same IV, so decrypt can reverse encrypt even though the
            // ciphertext carries no IV.
            ivParameterSpec = IvParameterSpec(iv)
            val key = secretKey.toByteArray()
            // Arrays.copyOf fits the UTF-8 key bytes to 16, an AES-128 key: a 5-byte key gets 11
            // zero bytes appended, and a 20-byte key keeps its first 16.
            val realSizeKey = Arrays.copyOf(key, AES_BLOCK_SIZE)
            keySpec = SecretKeySpec(realSizeKey, AES_NAME)
            aesCipher = Cipher.getInstance(AES_CIPHER_ALGORITHM)
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
            throw RuntimeException(e)
        }
    }

    @Synchronized
    override fun decrypt(encrypted: String): String {
        return try {
            aesCipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)
            String(aesCipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)))
        } catch (e: Exception) {
            AppLogger.warning(TAG, "decrypt: failed: $encrypted")
            AppLogger.errorWithThrowable(TAG, e)
            ""
        }
    }

    @Synchronized
    override fun encrypt(value: String): String {
        return try {
            aesCipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec)
            Base64.encodeToString(aesCipher.doFinal(value.toByteArray()), Base64.NO_WRAP)
        } catch (e: Exception) {
            AppLogger.warning(TAG, "encrypt: failed")
            AppLogger.errorWithThrowable(TAG, e)
            ""
        }
    }

    private companion object {
        private const val TAG = "AesEncryptor"
        private const val AES_BLOCK_SIZE = 16
        private const val AES_NAME = "AES"
        private const val AES_CIPHER_ALGORITHM = "AES/CBC/PKCS5PADDING"
        private const val RANDOM_INIT_VECTOR = "RandomInitVector"
    }
}
