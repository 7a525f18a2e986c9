/*
 * Holds a client device's description as a mutable, serializable value object. It stores a device
 * type that maps to and from fixed integer codes, free-text version and hardware strings, a
 * capability list and an optional subscription flag. Callers fill it through setters after the
 * no-argument constructor. equals and hashCode cover all eight fields, with a null matching only
 * another null, so two instances built with the same setter calls compare equal. toString writes
 * the fields in declaration order.
 */
package net.mirivio.protobuf.user;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

public final class ClientInfo implements Serializable {
    /**
     * Each constant carries a fixed integer code from 1 to 7, set in its constructor; getValue and
     * fromValue convert between the two, so fromValue(APPLICATION.getValue()) returns APPLICATION.
     */
    public enum DeviceType {
        PHONE(1),
        WEB(2),
        APPLICATION(3),
        MOBILE(4),
        SDK(5),
        UNKNOWN(6),
        SESSION_GUEST(7);

        private int value;

        DeviceType(int value) {
            this.value = value;
        }

        /**
         * Maps a code back to its constant with an explicit switch; any code outside 1 to 7, such
         * as 0 or 8, falls through to null, so callers must check the result before use.
         */
        public static DeviceType fromValue(int value) {
            switch (value) {
                case 1:
                    return PHONE;
                case 2:
                    return WEB;
                case 3:
                    return APPLICATION;
                case 4:
                    return MOBILE;
                case 5:
                    return SDK;
                case 6:
                    return UNKNOWN;
                case 7:
                    return SESSION_GUEST;
            }
            return null;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Every field is null until its setter runs, except capabilities, which the constructor fills.
     */
    private DeviceType deviceType;
    private String deviceSubtype;
    private String manufacturer;
    private String osVersion;
    private String clientVersion;
    private String hardwareModel;
    private List<String> capabilities;
    /**
     * Kept as a Boolean so an unset flag (null) stays distinct from an explicit false in equals
     * and hashCode, even though the getter reports both as false.
     */
    private Boolean subscribedToDeviceListChangeEvent;

    /**
     * Starting from Collections.emptyList means a new instance returns an empty list rather than
     * null; that list is immutable, so callers supply entries by passing their own list to
     * setCapabilities instead of adding to the returned one.
     */
    public ClientInfo() {
        this.capabilities = Collections.emptyList();
    }

    public ClientInfo.DeviceType getDeviceType() {
        return this.deviceType;
    }

    public void setDeviceType(ClientInfo.DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceSubtype() {
        return this.deviceSubtype;
    }

    public void setDeviceSubtype(String deviceSubtype) {
        this.deviceSubtype = deviceSubtype;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getClientVersion() {
        return this.clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getHardwareModel() {
        return this.hardwareModel;
    }

    public void setHardwareModel(String hardwareModel) {
        this.hardwareModel = hardwareModel;
    }

    /**
     * Returns the stored list itself, so later changes to a mutable list a caller passed in show
     * up here and in equals and hashCode.
     */
    public List<String> getCapabilities() {
        return this.capabilities;
    }

    public void setCapabilities(List<String> capabilities) {
        this.capabilities = capabilities;
    }

    /**
     * Unboxes with null treated as false, so an instance whose flag was never set and one set to
     * Boolean.FALSE both return false here, yet equals treats them as different.
     */
    public boolean getSubscribedToDeviceListChangeEvent() {
        return this.subscribedToDeviceListChangeEvent == null ? false : this.subscribedToDeviceListChangeEvent.booleanValue();
    }

    public void setSubscribedToDeviceListChangeEvent(Boolean subscribedToDeviceListChangeEvent) {
        this.subscribedToDeviceListChangeEvent = subscribedToDeviceListChangeEvent;
    }

    /**
     * Requires exactly this class, not a subclass. deviceType is compared by reference, which
     * suffices for enum constants. Each string field must be equal or both null, checked in
     * declaration order so the first mismatch returns false.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ClientInfo.class == o.getClass()) {
            ClientInfo other = (ClientInfo) o;
            if (this.deviceType != other.deviceType) {
                return false;
            } else if (this.deviceSubtype != null ? this.deviceSubtype.equals(other.deviceSubtype) : other.deviceSubtype == null) {
                if (this.manufacturer != null ? this.manufacturer.equals(other.manufacturer) : other.manufacturer == null) {
                    if (this.osVersion != null ? this.osVersion.equals(other.osVersion) : other.osVersion == null) {
                        if (this.clientVersion != null ? this.clientVersion.equals(other.clientVersion) : other.clientVersion == null) {
                            if (this.hardwareModel != null ? this.hardwareModel.equals(other.hardwareModel) : other.hardwareModel == null) {
                                // The labeled block lets two equal flags, or two null flags, break
                                // out and go on to the capability check; any other combination
                                // falls through to return false.
                                subscribedCheck:
                                {
                                    if (this.subscribedToDeviceListChangeEvent != null) {
                                        if (this.subscribedToDeviceListChangeEvent.equals(other.subscribedToDeviceListChangeEvent)) {
                                            break subscribedCheck;
                                        }
                                    } else if (other.subscribedToDeviceListChangeEvent == null) {
                                        break subscribedCheck;
                                    }

                                    return false;
                                }

                                // Capabilities are compared last with List.equals, so the same
                                // strings in a different order make the instances unequal.
                                return this.capabilities != null ? this.capabilities.equals(other.capabilities) : other.capabilities == null;
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Folds each field's hash, counting null as zero, into a running value multiplied by 31, over
     * the same fields equals uses, so equal instances hash alike. Overflow wraps silently: with
     * every field set to null, capabilities included, the result is 31 to the eighth power wrapped
     * to -1807454463.
     */
    public int hashCode() {
        int result = 31 + (this.deviceType != null ? this.deviceType.hashCode() : 0);
        result = result * 31 + (this.deviceSubtype != null ? this.deviceSubtype.hashCode() : 0);
        result = result * 31 + (this.manufacturer != null ? this.manufacturer.hashCode() : 0);
        result = result * 31 + (this.osVersion != null ? this.osVersion.hashCode() : 0);
        result = result * 31 + (this.clientVersion != null ? this.clientVersion.hashCode() : 0);
        result = result * 31 + (this.hardwareModel != null ? this.hardwareModel.hashCode() : 0);
        result = result * 31 + (this.subscribedToDeviceListChangeEvent != null ? this.subscribedToDeviceListChangeEvent.hashCode() : 0);
        result = result * 31 + (this.capabilities != null ? this.capabilities.hashCode() : 0);
        return result;
    }

    /**
     * Takes the StringBuilder returned by TextHelper.newBuilderString and appends each field in
     * declaration order; StringBuilder.append prints a null field as the word null.
     */
    public String toString() {
        StringBuilder b = TextHelper.newBuilderString("ClientInfo{deviceType=");
        b.append(this.deviceType);
        b.append(", deviceSubtype=").append(this.deviceSubtype);
        b.append(", manufacturer=").append(this.manufacturer);
        b.append(", osVersion=").append(this.osVersion);
        b.append(", clientVersion=").append(this.clientVersion);
        b.append(", hardwareModel=").append(this.hardwareModel);
        b.append(", subscribedToDeviceListChangeEvent=").append(this.subscribedToDeviceListChangeEvent);
        b.append("capabilities=").append(this.capabilities);
        return b.toString();
    }
}
