/*
 * Models shared input as text, as a list of file URI strings tagged with a data type, or as an
 * invalid marker. It is Serializable so it can travel in an Intent extra.
 */
package com.torrovo.circuit.sharingdata.domain

import java.io.Serializable

sealed class SharingData(val dataType: DataType) : Serializable {
    class TextSharingData(val text: String) : SharingData(DataType.TEXT)
    class FileSharingData(val dataUris: List<String>, dataType: DataType) : SharingData(dataType)

    class InvalidSharingData : SharingData(DataType.INVALID)

    enum class DataType(val mimePattern: String) {
        INVALID(""), TEXT("text/"), IMAGE("image/"), VIDEO("video/"),
        AUDIO("audio/"), FILE("application/")
    }
}
