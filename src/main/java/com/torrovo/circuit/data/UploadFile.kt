/*
 * Models one file being uploaded as an attachment. It holds the file's MIME type, size, name and
 * the server id whose presence marks it uploaded. An image may carry a preview UploadFile that
 * points back to it through original, and any file with such a link counts as a preview.
 * isFullyUploaded combines these: a non-preview image needs ids on both itself and its preview,
 * while other files need only their own.
 */
package com.torrovo.circuit.data

import com.torrovo.circuit.common.MIME
import unnamed.UploadItem
import java.io.Serializable
import java.util.UUID

/**
 * Class for upload attachment file
 */
open class UploadFile : UploadItem, Serializable {

    private var _size: Long = 0

    /**
     * MIME-тип файла
     */
    var mimeType: String? = null

    /**
     * Имя файла
     */
    private var _fileName: String? = null

    /**
     * Reads as an empty string until a name is set.
     */
    override var fileName: String
        get() = _fileName ?: ""
        set(fileName) {
            this._fileName = fileName
        }

    /**
     * Volatile so that a cancel flag set on one thread is seen by other threads.
     */
    @Volatile
    var isCanceled = false

    override val itemType: UploadedItemType
        get() = UploadedItemType.ATTACHMENT

    override var fileUri: String? = null

    override var preview: UploadFile? = null

    /**
     * Размер файла
     */
    override val size: Long?
        get() = _size

    open fun setSize(size: Long) {
        _size = size
    }

    /**
     * Id идентифицирущий файл после загрузки
     */
    override var fileId: String? = null

    /**
     * Загружено ли превью
     */
    open val isPreviewUploaded: Boolean
        get() = preview?.isUploaded ?: false

    override val isFullyUploaded: Boolean get() {
        if (isImage && !isPreview) {
            return isUploaded && isPreviewUploaded
        }
        return isUploaded
    }

    open val isUploaded: Boolean
        get() = fileId != null
    override val hasImagePreview: Boolean
        get() = isImage || isVideo

    val isPreview: Boolean
        get() = null != mOriginal

    override val isImage: Boolean
        get() = mimeType?.startsWith(MIME.IMAGE.type) ?: false

    override val isVideo: Boolean
        get() = mimeType?.startsWith(MIME.VIDEO.type) ?: false

    private var mOriginal: UploadFile? = null

    /**
     * Удалённый URL, можно показать посмотреть
     */
    var remoteUri: String? = null
    var extension: String? = null

    /**
     * id загружаемого объекта.
     */
    var itemId: String? = null

    /**
     * For a preview this returns the linked original, otherwise the file itself; setting a
     * non-null value makes this file a preview.
     */
    var original: UploadFile?
        get() = if (isPreview) {
            mOriginal
        } else this

        set(orig) {
            mOriginal = orig
        }

    /**
     * Random for each instance, fixed at creation and separate from the server-assigned fileId.
     */
    val id: String = UUID.randomUUID().toString()
}
