/*
 * Wraps a non-null file name as single-value UI result data.
 */
package unnamed

class FileNameRequest(fileName: String) : UiResult.Data<String>(fileName) {
    val fileName: String = data
}
