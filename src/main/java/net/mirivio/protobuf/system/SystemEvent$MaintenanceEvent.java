package net.mirivio.protobuf.system;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Maintenance window holding start and end times and an event id. equals checks the numeric fields
 * before the string.
 */
public final class SystemEvent$MaintenanceEvent implements Serializable {
  private long startTime;
  private long endTime;
  private String eventId;

  public long getStartTime() {
    return this.startTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public long getEndTime() {
    return this.endTime;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public String getEventId() {
    return this.eventId;
  }

  public void setEventId(String eventId) {
    this.eventId = eventId;
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o != null && SystemEvent$MaintenanceEvent.class == o.getClass()) {
      SystemEvent$MaintenanceEvent other = (SystemEvent$MaintenanceEvent) o;
      if (this.startTime != other.startTime) {
        return false;
      } else {
        return this.endTime != other.endTime ? false :
            (this.eventId != null ? this.eventId.equals(other.eventId) : other.eventId == null);
      }
    } else {
      return false;
    }
  }

  public int hashCode() {
    // Uses the same high/low word fold as Long.hashCode. A startTime of 0 contributes 0, which
    // leaves result at 31 before the next step.
    int result = 31 + (int) (this.startTime ^ this.startTime >>> 32);
    result = result * 31 + (int) (this.endTime ^ this.endTime >>> 32);
    result = result * 31 + (this.eventId != null ? this.eventId.hashCode() : 0);
    return result;
  }

  public String toString() {
    StringBuilder b = TextHelper.newBuilderString("MaintenanceEvent{startTime=");
    b.append(this.startTime);
    b.append(", endTime=").append(this.endTime);
    b.append("eventId=").append(this.eventId);
    return b.toString();
  }
}
