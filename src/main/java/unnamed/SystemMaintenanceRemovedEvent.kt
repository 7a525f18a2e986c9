/*
 * UI result carrying one string, also readable as value.
 */
package unnamed

class SystemMaintenanceRemovedEvent(value: String) : UiResult.Data<String>(value) {
    val value: String = data
}
