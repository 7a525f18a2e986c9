package unnamed

class IntegerItem(data: Int) : UiResult.DataModel<Int>(data) {
    val int: Int = this.data
}
