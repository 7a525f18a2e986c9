/*
 * Wraps a system maintenance event as a UI result that carries data.
 */
package unnamed

import net.mirivio.protobuf.system.SystemEvent

class MaintenanceEventHolder(event: SystemEvent.MaintenanceEvent) : UiResult.Data<SystemEvent.MaintenanceEvent>(event)
