/*
 * UiResult.Data holding an Int, exposed again through the int property.
 */
package unnamed

class IntegerItem(data: Int) : UiResult.Data<Int>(data) {
    val int: Int = this.data
}
