/*
 * Defines two mutable value objects for events the system pushes. Each holds a start and end time
 * as long values and an event id, and the notification adds a broadcast text. Both compare every
 * field in equals and hashCode, treating two null strings as equal, and build a readable string
 * from every field in toString. The enclosing class only groups them and cannot be instantiated.
 */
package net.mirivio.protobuf.system;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * System events that the JS SDK pushes, as their JSON.
 */
public final class SystemEvent {
    private SystemEvent() {
    }

    /**
     * Times default to 0 and the id to null until the setters run; no check ties endTime to
     * startTime.
     */
    public static final class MaintenanceEvent implements Serializable {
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
        } else if (o != null && MaintenanceEvent.class == o.getClass()) {
          MaintenanceEvent other = (MaintenanceEvent) o;
          // Compares the primitive times first and reaches the string comparison only when both
          // match; a null eventId equals only another null eventId.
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
        // Folds each 64-bit time into an int by XOR of its high and low halves: a startTime of 0
        // contributes 0, and with every field at its default the result runs 31, then 961, then
        // 29791.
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

    /**
     * Like MaintenanceEvent, but it also carries the text to broadcast; all four fields are
     * optional and start at 0 or null.
     */
    public static final class SystemNotificationEvent implements Serializable {
        private long startTime;
        private long endTime;
        private String broadcastText;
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

        public String getBroadcastText() {
            return this.broadcastText;
        }

        public void setBroadcastText(String broadcastText) {
            this.broadcastText = broadcastText;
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
            } else if (o != null && SystemNotificationEvent.class == o.getClass()) {
                SystemNotificationEvent other = (SystemNotificationEvent) o;
                if (this.startTime != other.startTime) {
                    return false;
                } else if (this.endTime != other.endTime) {
                    return false;
                } else if (this.broadcastText != null ? !this.broadcastText.equals(other.broadcastText) : other.broadcastText != null) {
                    return false;
                } else {
                    return this.eventId != null ? this.eventId.equals(other.eventId) : other.eventId == null;
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            // Uses the same scheme as MaintenanceEvent, with one more step for broadcastText: four
            // fields at their defaults give 31, 961, 29791 and finally 923521.
            int result = 31 + (int) (this.startTime ^ this.startTime >>> 32);
            result = result * 31 + (int) (this.endTime ^ this.endTime >>> 32);
            result = result * 31 + (this.broadcastText != null ? this.broadcastText.hashCode() : 0);
            result = result * 31 + (this.eventId != null ? this.eventId.hashCode() : 0);
            return result;
        }

        public String toString() {
            StringBuilder b = TextHelper.newBuilderString("SystemNotificationEvent{startTime=");
            b.append(this.startTime);
            b.append(", endTime=").append(this.endTime);
            b.append(", broadcastText=").append(this.broadcastText);
            b.append("eventId=").append(this.eventId);
            return b.toString();
        }
    }
}
