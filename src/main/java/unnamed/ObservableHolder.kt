/*
 * Keeps a StatefulView reachable through its source property.
 */
package unnamed

class ObservableHolder (
    source: StatefulView
) {
    val source = source
}
