/*
 * Parcelable menu-item state for a call screen: an id plus visible and enabled flags, written and
 * read back in the same field order using ConversationUtils boolean helpers.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class CallMenuItem(val itemId: Int, var visible: Boolean = false, var enabled : Boolean = true) : Parcelable
{
    // Order must match createFromParcel: id, then visible, then enabled; swapping two writes would
    // silently swap the flags on restore.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemId)
        ConversationUtils.writeBooleanToParcel(dest, visible)
        ConversationUtils.writeBooleanToParcel(dest, enabled)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallMenuItem> {
        override fun createFromParcel(parcel: Parcel): CallMenuItem {
            return CallMenuItem(
                parcel.readInt(),
                ConversationUtils.readBoolean(parcel),
                ConversationUtils.readBoolean(parcel))
        }

        override fun newArray(size: Int): Array<CallMenuItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString() : String
    {
        return "CallMenuItem(id=$itemId, isVisible=$visible, isEnabled=$enabled)"
    }
}
