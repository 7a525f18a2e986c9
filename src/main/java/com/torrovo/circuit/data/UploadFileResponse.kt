package com.torrovo.circuit.data

/**
 * Результат загрузки файла
 */
class UploadFileResponse(
    /**
     * Тип ответа загрузки файла (загрузка, удаление либо отмена загрузки файла).
     */
    @JvmField val responseType: ResponseType,
    @JvmField var file: UploadFile
) {
    enum class ResponseType {
        FILE_UPLOADED, FILE_DELETED, FILE_UPLOAD_CANCELED
    }
}
