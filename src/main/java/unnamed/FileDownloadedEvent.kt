/*
 * UI result with a file name, optional path and type, re-exposed as first, second and third
 * values.
 */
package unnamed

class FileDownloadedEvent(fileName: String, filePath: String?, fileType: String?) :
    UiResult.Triple<String, String?, String?>(
        fileName, filePath, fileType
    ) {
    val firstValue = data1
    val secondValue = data2
    val thirdValue = data3
}
