/*
 * Stores each space's drafts in preferences as one string set per space id, where each string is
 * Base64 of a Java-serialized SpaceDraftItem. saveDrafts serializes the given list and replaces
 * the whole set. getDrafts decodes and deserializes the set back, logging and skipping entries
 * that fail. loadDrafts and serialize give callers the same read and per-draft encoding.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.torrovo.circuit.draft.SpaceDraftItem
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Class responsible for storing of [SpaceDraftItem]'s on disk.
 */
class SpaceDraftDiskCache(context: Context, encryptor: Encryptor) {
    /**
     * The private preferences file is wrapped by EncryptedPreferences using the given encryptor.
     */
    private val prefs: SharedPreferences = EncryptedPreferences(
        encryptor, context.getSharedPreferences("SPACES_DRAFT_STORAGE", Context.MODE_PRIVATE)
    )

    fun getDrafts(spaceId: String): List<SpaceDraftItem> {
        // A space with nothing stored reads as an empty set, which gives an empty list.
        val serializedDrafts: Set<String>? = prefs.getStringSet(spaceId, emptySet())
        if (serializedDrafts != null) {
            val items: MutableList<SpaceDraftItem> = ArrayList()
            for (rawDraft: String in serializedDrafts) {
                val input = ByteArrayInputStream(Base64.decode(rawDraft, Base64.DEFAULT))
                var item: SpaceDraftItem? = null
                try {
                    val value: Any = ObjectInputStream(input).use { oin ->
                        oin.readObject()
                    }
                    // A value of another type is logged and left out of the result, the same as a
                    // failure while reading the stream.
                    item = value as? SpaceDraftItem ?: throw ClassCastException(
                        "Expected value type " + SpaceDraftItem::class.java.canonicalName
                                + ". Actual is " + value.javaClass.canonicalName
                    )
                } catch (e: Exception) {
                    AppLogger.errorWithThrowable("SpaceDraftDiskCache", e)
                }
                if (item != null) {
                    items.add(item)
                }
            }
            return items
        }
        return listOf()
    }

    fun saveDrafts(drafts: List<SpaceDraftItem>, spaceId: String) {
        val editor: SharedPreferences.Editor = prefs.edit()
        // An empty list removes the key rather than storing an empty set.
        if (drafts.isEmpty()) {
            editor.remove(spaceId)
        } else {
            val outSerializedDrafts: MutableList<String> = ArrayList()
            for (draft: SpaceDraftItem in drafts) {
                val serializedItem: String? = serializeDraft(draft)
                if (serializedItem != null) {
                    outSerializedDrafts.add(serializedItem)
                }
            }
            // Drafts that fail to serialize are dropped, and toSet keeps two identical encodings
            // only once.
            editor.putStringSet(spaceId, outSerializedDrafts.toSet())
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply()
    }

    /** The encrypted preferences the drafts live in. */
    val preferences: SharedPreferences get() = prefs

    /** Same as getDrafts. */
    fun loadDrafts(spaceId: String): List<SpaceDraftItem> = getDrafts(spaceId)

    /** One draft as stored: Base64 of its serialized form, or null when it can't be serialized. */
    fun serialize(draft: SpaceDraftItem): String? = serializeDraft(draft)

    private fun serializeDraft(draft: SpaceDraftItem): String? {
        val out = ByteArrayOutputStream()
        try {
            ObjectOutputStream(out).use { oout ->
                oout.writeObject(draft)
            }
            // Only an IOException from writing, such as a draft that cannot be serialized, yields
            // null.
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
        } catch (e: IOException) {
            AppLogger.errorWithThrowable("SpaceDraftDiskCache", e)
        }
        return null
    }
}
