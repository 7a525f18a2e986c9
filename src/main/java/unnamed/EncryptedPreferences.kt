/*
 * Wraps another SharedPreferences store. Getters decrypt the stored string and then parse it back
 * to the requested type. Writes go through the inner Editor, which stores every scalar as an
 * encrypted string. contains, listener registration and the editor's remove, clear, commit and
 * apply pass straight to the wrapped store.
 */
package unnamed

import android.content.SharedPreferences

/**
 * SharedPreferences whose values are kept encrypted with [encryptor]: each value is written as
 * the encrypted text of its string form and read back through it; keys stay plain.
 */
class EncryptedPreferences(
    private val encryptor: Encryptor,
    private val prefs: SharedPreferences
) : SharedPreferences {

    /**
     * Every scalar getter goes through here. The result is null for an absent key, so the caller
     * falls back to its default.
     */
    private fun read(key: String?): String? = prefs.getString(key, null)?.let { encryptor.decrypt(it) }

    /**
     * Copies the entries into a new HashMap. Strings and the members of string sets are decrypted;
     * any other value is returned as stored. Numbers and booleans written by this class therefore
     * come back as strings: putInt("n", 5) reads back here as "5".
     */
    override fun getAll(): MutableMap<String, *> =
        prefs.all.mapValuesTo(HashMap()) { (_, value) ->
            when (value) {
                is String -> encryptor.decrypt(value)
                is Set<*> -> value.mapTo(HashSet()) { encryptor.decrypt(it as String) }
                else -> value
            }
        }

    override fun getString(key: String?, defValue: String?): String? = read(key) ?: defValue

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        prefs.getStringSet(key, null)?.mapTo(HashSet()) { encryptor.decrypt(it) } ?: defValues

    /**
     * Text that fails to parse falls back to the default. After putString("n", "abc"), getInt("n",
     * 0) returns 0.
     */
    override fun getInt(key: String?, defValue: Int): Int = read(key)?.toIntOrNull() ?: defValue

    override fun getLong(key: String?, defValue: Long): Long = read(key)?.toLongOrNull() ?: defValue

    override fun getFloat(key: String?, defValue: Float): Float = read(key)?.toFloatOrNull() ?: defValue

    /**
     * toBooleanStrictOrNull accepts only "true" or "false", so any other text yields defValue.
     */
    override fun getBoolean(key: String?, defValue: Boolean): Boolean = read(key)?.toBooleanStrictOrNull() ?: defValue

    override fun contains(key: String?): Boolean = prefs.contains(key)

    override fun edit(): SharedPreferences.Editor = Editor(prefs.edit())

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        prefs.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        prefs.unregisterOnSharedPreferenceChangeListener(listener)

    private inner class Editor(private val editor: SharedPreferences.Editor) : SharedPreferences.Editor {
        private fun put(key: String?, value: Any?): SharedPreferences.Editor = apply {
            // A null value removes the key instead of storing it, so putString(k, null) acts like
            // remove(k).
            if (value == null) editor.remove(key) else editor.putString(key, encryptor.encrypt(value.toString()))
        }

        override fun putString(key: String?, value: String?) = put(key, value)
        // Each member is encrypted on its own, and a null set is passed on as null.
        override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor = apply {
            editor.putStringSet(key, values?.mapTo(HashSet()) { encryptor.encrypt(it) })
        }
        override fun putInt(key: String?, value: Int) = put(key, value)
        override fun putLong(key: String?, value: Long) = put(key, value)
        override fun putFloat(key: String?, value: Float) = put(key, value)
        override fun putBoolean(key: String?, value: Boolean) = put(key, value)
        override fun remove(key: String?): SharedPreferences.Editor = apply { editor.remove(key) }
        override fun clear(): SharedPreferences.Editor = apply { editor.clear() }
        override fun commit(): Boolean = editor.commit()
        override fun apply() = editor.apply()
    }
}
