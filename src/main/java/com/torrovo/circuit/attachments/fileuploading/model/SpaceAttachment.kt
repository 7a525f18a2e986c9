/*
 * Serializable record of an upload file with its id, load flag and mutable selection.
 */
package com.torrovo.circuit.attachments.fileuploading.model

import com.torrovo.circuit.data.UploadFile
import java.io.Serializable

data class SpaceAttachment(
    val id: String,
    val uploadFile: UploadFile,
    val isLoaded: Boolean,
    var isSelected: Boolean
) : Serializable
