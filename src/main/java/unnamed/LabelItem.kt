package unnamed

/**
 * Label item with selection state.
 */
class LabelItem(val labelId: String,
                val title: String,
                var selected: Boolean) {

}
