package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.io.File

/**
 * The plain key store that EncryptorFactory falls back on when the device's key store fails: the
 * key kept Base64-encoded under "secretKey2" in the preferences named [name] (older versions kept
 * it in a file of that name, which EncryptorFactory moves into the preferences).
 */
class SimpleKeyGenerator(context: Context, name: String) {
    val keyFile: File = File(context.filesDir, name)

    val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @Synchronized
    fun saveKey(key: ByteArray) {
        prefs.edit().putString("secretKey2", Base64.encodeToString(key, 0)).commit()
    }
}
