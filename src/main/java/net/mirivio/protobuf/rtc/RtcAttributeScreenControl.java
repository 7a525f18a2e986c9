/*
 * Holds two nullable string ids and compares instances by value: equals and hashCode read the same
 * pair of fields in the same order, so equal objects give equal hashes. The setters change the
 * object in place, so an instance used as a key in a hash-based collection must not be changed
 * while stored there.
 */
package net.mirivio.protobuf.rtc;

import java.io.Serializable;

import unnamed.TextHelper;

public final class RtcAttributeScreenControl implements Serializable {
    private String screenOwnerId;
    private String screenControllerId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares the exact class rather than using instanceof, and a null argument or any other
        // type returns false before the cast below can fail.
        if (null == o || (RtcAttributeScreenControl.class != o.getClass())) {
            return false;
        }

        RtcAttributeScreenControl rtcAttributeScreenControl = (RtcAttributeScreenControl) o;

        if (screenOwnerId != null ? !screenOwnerId.equals(rtcAttributeScreenControl.screenOwnerId) : rtcAttributeScreenControl.screenOwnerId != null) return false;
        if (screenControllerId != null ? !screenControllerId.equals(rtcAttributeScreenControl.screenControllerId) : rtcAttributeScreenControl.screenControllerId != null) return false;

        return true;
    }

    /**
     * Get the screenControllerId.
     *
     * @return the screenControllerId
     */
    public String getScreenControllerId() {
        return this.screenControllerId;
    }

    /**
     * Get the screenOwnerId.
     *
     * @return the screenOwnerId
     */
    public String getScreenOwnerId() {
        return this.screenOwnerId;
    }

    @Override
    public int hashCode() {
        // With both ids null this gives 31 + 0 = 31, then 31 * 31 + 0 = 961 on the next step;
        // because each step multiplies by 31 first, swapping the two ids generally changes the
        // result.
        int hash = 31 + (null != screenOwnerId ? screenOwnerId.hashCode() : 0);

        hash = hash * 31 + (null != screenControllerId ? screenControllerId.hashCode() : 0);

        return hash;
    }

    /**
     * Set the screenControllerId.
     *
     * @param screenControllerId the screenControllerId
     */
    public void setScreenControllerId(String screenControllerId) {
        this.screenControllerId = screenControllerId;
    }

    /**
     * Set the screenOwnerId.
     *
     * @param screenOwnerId the screenOwnerId
     */
    public void setScreenOwnerId(String screenOwnerId) {
        this.screenOwnerId = screenOwnerId;
    }

    @Override
    public String toString() {
        return TextHelper.newStringBuilder("RtcAttributeScreenControl{screenOwnerId=").append(screenOwnerId)
            .append("screenControllerId=").append(screenControllerId)
            .toString();
    }
}
