package com.torrovo.circuit.data

/**
 * Какого нтипа загруженый обьект. К примеру это КБ либо вложение (обычное либо внешнее).
 */
enum class UploadedItemType {
    /**
     * UploadFile reports ATTACHMENT unless a subclass overrides itemType.
     */
    CONCEPTBOARD, ATTACHMENT, EXTERNAL_ATTACHMENT
}
