/*
 * Describes a custom greeting (name, recording flag, active flag, file id, uri) and writes it to a
 * Parcel field by field. writeToParcel and CREATOR must use the same order: name, noRecording,
 * isActive, fileId, uri.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import unnamed.ConversationUtils.readBoolean
import unnamed.ConversationUtils.writeBooleanToParcel

data class CustomGreetingConfig(
        var name: String?,
        var noRecording: Boolean,
        var isActive: Boolean,
        var fileId: String?,
        var uri: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(name)
        // Booleans go through writeBooleanToParcel, so the read side must use the matching
        // readBoolean.
        writeBooleanToParcel(parcel, noRecording)
        writeBooleanToParcel(parcel, isActive)
        parcel.writeString(fileId)
        parcel.writeString(uri)
    }

    /**
     * True only when name, fileId and uri are all null; both flags are ignored, so a config that
     * has only its flags set still counts as empty.
     */
    fun isEmpty(): Boolean {
        return fileId == null && uri == null && name == null
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CustomGreetingConfig> {
            override fun createFromParcel(parcel: Parcel): CustomGreetingConfig {
                val name: String? = parcel.readString()
                val noRecording: Boolean = readBoolean(parcel)
                val activeGreetings: Boolean = readBoolean(parcel)
                val fileId: String? = parcel.readString()
                val uri: String? = parcel.readString()
                return CustomGreetingConfig(name, noRecording, activeGreetings, fileId, uri)
            }

            override fun newArray(size: Int): Array<CustomGreetingConfig?> = arrayOfNulls(size)
        }
    }
}
