/*
 * Parses system-notification and maintenance JSON into protobuf events and posts them on the event
 * bus, each tagged with the given event id. Each handler reads one nested object and its fields.
 * The JSONObject getters throw JSONException when a key is missing or has the wrong type, so a
 * malformed event posts nothing.
 */
package unnamed

import net.mirivio.protobuf.system.SystemEvent
import org.json.JSONException
import org.json.JSONObject

class SystemEventParser(val eventBus: EventBus) {
    @Throws(JSONException::class)
    fun handleSystemNotification(event: JSONObject, eventId: String) {
        val eventInfo = event.getJSONObject("systemNotificationEvent")
        if (eventInfo != null) {
            // startTime and endTime must be numbers or numeric strings, since getLong also
            // converts a numeric string.
            val startTime = eventInfo.getLong("startTime")
            val endTime = eventInfo.getLong("endTime")
            val message = eventInfo.getString("broadcastText")
            val systemNotificationEvent = SystemEvent.SystemNotificationEvent()
            systemNotificationEvent.startTime = startTime
            systemNotificationEvent.endTime = endTime
            systemNotificationEvent.broadcastText = message
            systemNotificationEvent.eventId = eventId
            eventBus.post(SystemNotificationData(systemNotificationEvent))
        }
    }

    @Throws(JSONException::class)
    fun handleMaintenance(event: JSONObject, eventId: String) {
        // Has the same shape as the notification handler, but there is no broadcast text and the
        // event is wrapped in MaintenanceEventHolder before posting.
        val eventInfo = event.getJSONObject("maintenance")
        if (eventInfo != null) {
            val startTime = eventInfo.getLong("startTime")
            val endTime = eventInfo.getLong("endTime")
            val maintenanceEvent = SystemEvent.MaintenanceEvent()
            maintenanceEvent.setEventId(eventId)
            maintenanceEvent.setStartTime(startTime)
            maintenanceEvent.setEndTime(endTime)
            eventBus.post(MaintenanceEventHolder(maintenanceEvent))
        }
    }
}
