/*
 * Carries a curtain state, an optional message and two long values, and compares instances by
 * value. equals, hashCode and toString each cover all four fields, so a new field has to be added
 * to all three to keep equal objects hashing alike.
 */
package net.mirivio.protobuf.rtc;

import java.io.Serializable;

import unnamed.TextHelper;

public final class RtcCurtain implements Serializable {
    private CurtainState curtainState;
    private String message;
    private long expectedCurtainOpenTime;
    private long pauseDuration;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || (RtcCurtain.class != o.getClass())) {
            return false;
        }

        RtcCurtain rtcCurtain = (RtcCurtain) o;

        // The enum field compares by identity, which is enough because each enum constant is a
        // single instance; two null states count as equal.
        if (curtainState != rtcCurtain.curtainState) return false;
        // The message may be null on either side, and null matches only null.
        if (message != null ? !message.equals(rtcCurtain.message) : rtcCurtain.message != null) return false;
        // Primitive longs compare by value and default to 0 when never set, so an unset time
        // equals one explicitly set to 0.
        if (expectedCurtainOpenTime != rtcCurtain.expectedCurtainOpenTime) return false;
        if (pauseDuration != rtcCurtain.pauseDuration) return false;

        return true;
    }

    /**
     * Get the curtainState.
     *
     * @return the curtainState
     */
    public CurtainState getCurtainState() {
        return this.curtainState;
    }

    /**
     * Get the expectedCurtainOpenTime.
     *
     * @return the expectedCurtainOpenTime
     */
    public long getExpectedCurtainOpenTime() {
        return this.expectedCurtainOpenTime;
    }

    /**
     * Get the message.
     *
     * @return the message
     */
    public String getMessage() {
        return this.message;
    }

    /**
     * Get the pauseDuration.
     *
     * @return the pauseDuration
     */
    public long getPauseDuration() {
        return this.pauseDuration;
    }

    @Override
    public int hashCode() {
        // Seeds with 31 plus the state's hash, or 0 when it is null; each later line multiplies
        // the running total by 31 before adding its own field, so the order of fields affects the
        // result.
        int hash = 31 + (null != curtainState ? curtainState.hashCode() : 0);

        hash = hash * 31 + (null != message ? message.hashCode() : 0);
        // Folds the 64-bit value into 32 bits by XORing its high half into its low half, as
        // Long.hashCode does; for example 5 gives 5, and -1 gives 0 because its two halves cancel.
        hash = hash * 31 + (int) (expectedCurtainOpenTime ^ (expectedCurtainOpenTime >>> 32));
        hash = hash * 31 + (int) (pauseDuration ^ (pauseDuration >>> 32));

        return hash;
    }

    /**
     * Set the curtainState.
     *
     * @param curtainState the curtainState
     */
    public void setCurtainState(CurtainState curtainState) {
        this.curtainState = curtainState;
    }

    /**
     * Set the expectedCurtainOpenTime.
     *
     * @param expectedCurtainOpenTime the expectedCurtainOpenTime
     */
    public void setExpectedCurtainOpenTime(long expectedCurtainOpenTime) {
        this.expectedCurtainOpenTime = expectedCurtainOpenTime;
    }

    /**
     * Set the message.
     *
     * @param message the message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Set the pauseDuration.
     *
     * @param pauseDuration the pauseDuration
     */
    public void setPauseDuration(long pauseDuration) {
        this.pauseDuration = pauseDuration;
    }

    @Override
    public String toString() {
        return TextHelper.newStringBuilder("RtcCurtain{curtainState=").append(curtainState)
            .append(", message=").append(message)
            .append(", expectedCurtainOpenTime=").append(expectedCurtainOpenTime)
            .append("pauseDuration=").append(pauseDuration)
            .toString();
    }
}
