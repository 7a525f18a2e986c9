/*
 * Holds a search item's id, creation time and optional parent id, with Gson field names for JSON
 * mapping, and can be passed by Java serialization or as a Parcelable. The parcel constructor
 * reads the fields in the order writeToParcel writes them, and CREATOR rebuilds items through that
 * constructor.
 */
package com.torrovo.circuit.ncm.feed.search.json

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ItemData(
    @field:SerializedName("itemId")
    val itemId: String,
    @field:SerializedName("creationTime")
    val creationTime: Long,
    @field:SerializedName("parentId")
    val parentId: String?
) : Serializable, Parcelable
{
    // requireNotNull throws if the id read back as null, while parentId may stay null.
    constructor(parcel: Parcel) : this(
        requireNotNull(parcel.readString()),
        parcel.readLong(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeLong(creationTime)
        parcel.writeString(parentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemData> {
        override fun createFromParcel(parcel: Parcel): ItemData {
            return ItemData(parcel)
        }

        override fun newArray(size: Int): Array<ItemData?> {
            return arrayOfNulls(size)
        }
    }

}
