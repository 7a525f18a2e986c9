/*
 * Holds an item id and its list items and passes the layout height spec to ViewSizeSpec.
 */
package unnamed

class ItemChoiceList(val itemId: String, val items: List<ListItem>, layoutHeightSpec: Int) : ViewSizeSpec(layoutHeightSpec)
