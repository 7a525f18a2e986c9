/*
 * Data result carrying a nullable string, exposed again as value.
 */
package unnamed

class StringDataSource(data: String?) : UiResult.Data<String?>(data) {
    val value: String? = this.data
}
