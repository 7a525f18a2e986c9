package net.mirivio.protobuf.rtc;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.user.User;

import unnamed.TextHelper;

/**
 * Mutable holder for one recording's status. Every reference field may be null and duration
 * defaults to 0. Setters store what they are given without any check.
 */
public final class RecordingInfo implements Serializable {
    private State state;
    private User starter;
    private long duration;
    private Reason reason;
    private SizeLimitStatus sizeLimitStatus;
    private VideoLayout layout;
    /**
     * Starts as the shared immutable empty list, so adding to the default throws
     * UnsupportedOperationException; replace it through setRecordingMediaTypes instead.
     */
    private List<?> recordingMediaTypes = Collections.emptyList();
    private User recordingUser;
    private String recordingUserId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is used rather than instanceof, so only another RecordingInfo can
        // be equal.
        if (null == o || (RecordingInfo.class != o.getClass())) {
            return false;
        }

        RecordingInfo recordingInfo = (RecordingInfo) o;

        // Enum constants are singletons, so comparing them by identity is the same as equals, and
        // null on both sides counts as equal.
        if (state != recordingInfo.state) return false;
        if (starter != null ? !starter.equals(recordingInfo.starter) : recordingInfo.starter != null) return false;
        if (duration != recordingInfo.duration) return false;
        if (reason != recordingInfo.reason) return false;
        if (sizeLimitStatus != recordingInfo.sizeLimitStatus) return false;
        if (layout != null ? !layout.equals(recordingInfo.layout) : recordingInfo.layout != null) return false;
        if (recordingMediaTypes != null ? !recordingMediaTypes.equals(recordingInfo.recordingMediaTypes) : recordingInfo.recordingMediaTypes != null) return false;
        if (recordingUser != null ? !recordingUser.equals(recordingInfo.recordingUser) : recordingInfo.recordingUser != null) return false;
        if (recordingUserId != null ? !recordingUserId.equals(recordingInfo.recordingUserId) : recordingInfo.recordingUserId != null) return false;

        return true;
    }

    /**
     * Get the state.
     *
     * @return the state
     */
    public State getState() {
        return this.state;
    }

    /**
     * Get the starter.
     *
     * @return the starter
     */
    public User getStarter() {
        return this.starter;
    }

    /**
     * Get the duration.
     *
     * @return the duration
     */
    public long getDuration() {
        return this.duration;
    }

    /**
     * Get the reason.
     *
     * @return the reason
     */
    public Reason getReason() {
        return this.reason;
    }

    /**
     * Get the sizeLimitStatus.
     *
     * @return the sizeLimitStatus
     */
    public SizeLimitStatus getSizeLimitStatus() {
        return this.sizeLimitStatus;
    }

    /**
     * Get the layout.
     *
     * @return the layout
     */
    public VideoLayout getLayout() {
        return this.layout;
    }

    /**
     * Get the recordingMediaTypes.
     *
     * @return the recordingMediaTypes
     */
    public List<?> getRecordingMediaTypes() {
        // Returns the stored list itself, so changes the caller makes show up in this object and
        // in its hash.
        return this.recordingMediaTypes;
    }

    /**
     * Get the recordingUser.
     *
     * @return the recordingUser
     */
    public User getRecordingUser() {
        return this.recordingUser;
    }

    /**
     * Get the recordingUserId.
     *
     * @return the recordingUserId
     */
    public String getRecordingUserId() {
        return this.recordingUserId;
    }

    @Override
    public int hashCode() {
        // Enum hashCode is identity-based, so this hash can differ between JVM runs and should not
        // be persisted. Fields are folded in declaration order, so reordering the lines changes
        // every hash.
        int hash = 31 + (null != state ? state.hashCode() : 0);

        hash = hash * 31 + (null != starter ? starter.hashCode() : 0);
        // Folds the 64-bit duration into 32 bits by XORing its high and low halves. For example,
        // both 1L << 32 and 1 contribute 1.
        hash = hash * 31 + (int) (duration ^ (duration >>> 32));
        hash = hash * 31 + (null != reason ? reason.hashCode() : 0);
        hash = hash * 31 + (null != sizeLimitStatus ? sizeLimitStatus.hashCode() : 0);
        hash = hash * 31 + (null != layout ? layout.hashCode() : 0);
        // The default empty list hashes to 1 while null contributes 0, so an unset list and a null
        // list hash differently.
        hash = hash * 31 + (null != recordingMediaTypes ? recordingMediaTypes.hashCode() : 0);
        hash = hash * 31 + (null != recordingUser ? recordingUser.hashCode() : 0);
        hash = hash * 31 + (null != recordingUserId ? recordingUserId.hashCode() : 0);

        return hash;
    }

    /**
     * Set the state.
     *
     * @param state the state
     */
    public void setState(State state) {
        this.state = state;
    }

    /**
     * Set the starter.
     *
     * @param starter the starter
     */
    public void setStarter(User starter) {
        this.starter = starter;
    }

    /**
     * Set the duration.
     *
     * @param duration the duration
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Set the reason.
     *
     * @param reason the reason
     */
    public void setReason(Reason reason) {
        this.reason = reason;
    }

    /**
     * Set the sizeLimitStatus.
     *
     * @param sizeLimitStatus the sizeLimitStatus
     */
    public void setSizeLimitStatus(SizeLimitStatus sizeLimitStatus) {
        this.sizeLimitStatus = sizeLimitStatus;
    }

    /**
     * Set the layout.
     *
     * @param layout the layout
     */
    public void setLayout(VideoLayout layout) {
        this.layout = layout;
    }

    /**
     * Set the recordingMediaTypes.
     *
     * @param recordingMediaTypes the recordingMediaTypes
     */
    public void setRecordingMediaTypes(List<?> recordingMediaTypes) {
        // Stores the caller's list without copying. Null is accepted and hashCode treats it as 0.
        this.recordingMediaTypes = recordingMediaTypes;
    }

    /**
     * Set the recordingUser.
     *
     * @param recordingUser the recordingUser
     */
    public void setRecordingUser(User recordingUser) {
        this.recordingUser = recordingUser;
    }

    /**
     * Set the recordingUserId.
     *
     * @param recordingUserId the recordingUserId
     */
    public void setRecordingUserId(String recordingUserId) {
        this.recordingUserId = recordingUserId;
    }

    @Override
    public String toString() {
        return TextHelper.newStringBuilder("RecordingInfo{state=").append(state)
            .append(", starter=").append(starter)
            .append(", duration=").append(duration)
            .append(", reason=").append(reason)
            .append(", sizeLimitStatus=").append(sizeLimitStatus)
            .append(", layout=").append(layout)
            .append(", recordingMediaTypes=").append(recordingMediaTypes)
            .append(", recordingUser=").append(recordingUser)
            .append(", recordingUserId=").append(recordingUserId)
            .append('}')
            .toString();
    }

    /**
     * Available field values for state.
     */
    public enum State {
        /**
         * Wire numbers start at 1 and are set explicitly, so getValue() is not ordinal(); use
         * getValue() wherever the number matters.
         */
        INITIAL(1), START_PENDING(2), STARTED(3), STOPPED(4), FINISHED(5)
        ;

        private int value;

        private State(int value) {
            this.value = value;
        }

        /**
         * Retrieve as <code>enum</code> given int value.
         *
         * @param value the int value to get as <code>enum</code>
         * @return State
         */
        public static State fromValue(int value) {
            // Any number outside 1..5, including 0, returns null rather than throwing, so callers
            // decoding input must check for null.
            switch (value) {
                case 1:
                    return INITIAL;

                case 2:
                    return START_PENDING;

                case 3:
                    return STARTED;

                case 4:
                    return STOPPED;

                case 5:
                    return FINISHED;

                default:
                    return null;
            }
        }

        /**
         * Retrieve as <code>int</code> value.
         */
        public int getValue() {
            return this.value;
        }
    }

    /**
     * Available field values for reason.
     */
    public enum Reason {
        NONE(1), STOPPED_MANUALLY(2), STOPPED_AUTOMATICALLY(3), NO_INPUT_TIMEOUT(4), MAX_INPUT_TIMEOUT(5), NO_STREAMING_DATA(6), LENGTH_LIMIT_REACHED(7), NO_MORE_DISK_SPACE_LEFT(8), UNKNOWN_ERROR(9)
        ;

        private int value;

        private Reason(int value) {
            this.value = value;
        }

        /**
         * Retrieve as <code>enum</code> given int value.
         *
         * @param value the int value to get as <code>enum</code>
         * @return Reason
         */
        public static Reason fromValue(int value) {
            // Only 1..9 map to constants. A decoded 0 gives null, not NONE.
            switch (value) {
                case 1:
                    return NONE;

                case 2:
                    return STOPPED_MANUALLY;

                case 3:
                    return STOPPED_AUTOMATICALLY;

                case 4:
                    return NO_INPUT_TIMEOUT;

                case 5:
                    return MAX_INPUT_TIMEOUT;

                case 6:
                    return NO_STREAMING_DATA;

                case 7:
                    return LENGTH_LIMIT_REACHED;

                case 8:
                    return NO_MORE_DISK_SPACE_LEFT;

                case 9:
                    return UNKNOWN_ERROR;

                default:
                    return null;
            }
        }

        /**
         * Retrieve as <code>int</code> value.
         */
        public int getValue() {
            return this.value;
        }
    }

    /**
     * Available field values for sizeLimitStatus.
     */
    public enum SizeLimitStatus {
        GREEN(1), YELLOW(2), RED(3)
        ;

        private int value;

        private SizeLimitStatus(int value) {
            this.value = value;
        }

        /**
         * Retrieve as <code>enum</code> given int value.
         *
         * @param value the int value to get as <code>enum</code>
         * @return SizeLimitStatus
         */
        public static SizeLimitStatus fromValue(int value) {
            // Numbers outside 1..3 return null, so an unknown status is indistinguishable from an
            // absent one.
            switch (value) {
                case 1:
                    return GREEN;

                case 2:
                    return YELLOW;

                case 3:
                    return RED;

                default:
                    return null;
            }
        }

        /**
         * Retrieve as <code>int</code> value.
         */
        public int getValue() {
            return this.value;
        }
    }
}
