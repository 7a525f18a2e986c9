/*
 * Describes a voicemail greeting file for upload, with Gson field names. Equality, hashing and
 * toString are written by hand over size, path, type and name.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Holds the upload data for a voicemail greeting file.
 */
public class VoicemailGreetingUploadFileData(
   @SerializedName("size") public var size: Long,
   @SerializedName("dataPath") public var dataPath: String,
   @SerializedName("type") public var type: String,
   name: String?
) {
   // Starts out as the constructor argument.
   @SerializedName("name")
   public var name: String? = name

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VoicemailGreetingUploadFileData) return false
      // All four fields are mutable, so changing one after the object is placed in a set or used
      // as a map key changes its equality and hash.
      return size == other.size && dataPath == other.dataPath && type == other.type && name == other.name
   }

   override fun hashCode(): Int {
      var result = size.hashCode()
      result = result * 31 + dataPath.hashCode()
      result = result * 31 + type.hashCode()
      // Combines the fields with a multiplier of 31. A null name counts as 0, so it can collide
      // with a name whose hash is 0, and equals still tells them apart.
      return result * 31 + (name?.hashCode() ?: 0)
   }

   override fun toString(): String =
      "VoicemailGreetingUploadFileData(size=$size, dataPath=$dataPath, type=$type, name=$name)"
}
