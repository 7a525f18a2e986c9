package unnamed

import net.mirivio.protobuf.system.SystemEvent

class MaintenanceEventHolder(event: SystemEvent.MaintenanceEvent) : UiResult.Data<SystemEvent.MaintenanceEvent>(event) {
    /**
     * Exposed to Java as a plain field, holding getData() as read at construction.
     */
    @JvmField
    val data = getData()
}
