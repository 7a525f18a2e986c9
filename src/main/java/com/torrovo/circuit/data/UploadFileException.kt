/*
 * Reports an upload failure as an IOException, carrying the affected file, an ErrorType, and an
 * optional server error id and upload size limit that both default to 0.
 */
package com.torrovo.circuit.data

import java.io.IOException

class UploadFileException(
    val file: UploadFile?,
    val error: ErrorType,
    val serverErrorId: Int = 0,
    val maxUploadSize: Long = 0
) : IOException() {

    constructor(file: UploadFile?, error: ErrorType) : this(file, error, serverErrorId = 0)

    constructor(file: UploadFile?, error: ErrorType, maxUploadSize: Long) : this(file, error, 0, maxUploadSize)

    enum class ErrorType {
        FILE_DELETE_FAILED, FILE_DELETE_IN_PROGRESS, FILE_UPLOAD_FAILED, FILE_SIZE_EXCEEDED, FILE_READ_FAILED
    }
}
