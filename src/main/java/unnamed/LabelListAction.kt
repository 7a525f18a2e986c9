/*
 * Actions from a label list: pick an item, dismiss, or create new.
 */
package unnamed

sealed class LabelListAction {
    class ItemSelected(val labelListItem: LabelItem) : LabelListAction()

    object Dismiss : LabelListAction()

    object CreateNew : LabelListAction()
}
