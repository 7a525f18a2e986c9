/*
 * Holds a user's telephony settings as a mutable, serializable value object: a lifecycle State
 * plus a caller ID string and five optional flags. Setters store values unchanged and boolean
 * getters read them back, treating an unset flag as false. equals and hashCode compare every field
 * in the same fixed order, keeping the two consistent for use in hashed collections. toString
 * builds a readable dump of the raw fields.
 */
package net.mirivio.protobuf.user;

import java.io.Serializable;

import unnamed.TextHelper;

public final class TelephonyData implements Serializable {

    /**
     * Each constant carries a numeric code from 1 to 6, read with getValue and mapped back with
     * fromValue.
     */
    public enum State {
        UP(1),
        DOWN(2),
        REQUESTED(3),
        NOT_REQUESTED(4),
        SUSPENDING(5),
        UNKNOWN(6);

        private int value;

        State(int value) {
            this.value = value;
        }

        /**
         * Maps a numeric code back to its constant by the same 1–6 table the constructors use; any
         * other code, such as 0 or 7, falls out of the switch and returns null, so callers must
         * handle null.
         */
        public static State fromValue(int n) {
            switch (n) {
                case 1:
                    return UP;
                case 2:
                    return DOWN;
                case 3:
                    return REQUESTED;
                case 4:
                    return NOT_REQUESTED;
                case 5:
                    return SUSPENDING;
                case 6:
                    return UNKNOWN;
            }
            return null;
        }

        public int getValue() {
            return value;
        }
    }


    private State state;
    private String defaultCallerId;
    /**
     * The flags are boxed so each can be true, false or null for unset; equals and hashCode treat
     * null as different from false, while the boolean getters collapse null to false.
     */
    private Boolean isGTCEnabled;
    private Boolean telephonyAvailableForTenant;
    private Boolean telephonyAvailableForUser;
    private Boolean conferenceDialOutAvailable;
    private Boolean phoneCallsAvailable;


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null) {
            // Compares the exact runtime class, so only another TelephonyData can be equal.
            Class aClass = o.getClass();
            if (TelephonyData.class == aClass) {
                TelephonyData other = (TelephonyData) o;
                // Identity comparison is enough because enum constants are singletons; two null
                // states also count as equal here.
                if (this.state != other.state) {
                    return false;
                } else {
                    // Each field uses the same null-safe rule: both null match, exactly one null
                    // fails, otherwise the values' own equals decides.
                    if (this.defaultCallerId != null) {
                        if (!this.defaultCallerId.equals(other.defaultCallerId)) {
                            return false;
                        }
                    } else if (other.defaultCallerId != null) {
                        return false;
                    }

                    if (this.isGTCEnabled != null) {
                        if (!this.isGTCEnabled.equals(other.isGTCEnabled)) {
                            return false;
                        }
                    } else if (other.isGTCEnabled != null) {
                        return false;
                    }

                    if (this.telephonyAvailableForTenant != null) {
                        if (!this.telephonyAvailableForTenant.equals(other.telephonyAvailableForTenant)) {
                            return false;
                        }
                    } else if (other.telephonyAvailableForTenant != null) {
                        return false;
                    }

                    if (this.telephonyAvailableForUser != null) {
                        if (!this.telephonyAvailableForUser.equals(other.telephonyAvailableForUser)) {
                            return false;
                        }
                    } else if (other.telephonyAvailableForUser != null) {
                        return false;
                    }

                    if (this.conferenceDialOutAvailable != null) {
                        if (!this.conferenceDialOutAvailable.equals(other.conferenceDialOutAvailable)) {
                            return false;
                        }
                    } else if (other.conferenceDialOutAvailable != null) {
                        return false;
                    }

                    if (this.phoneCallsAvailable != null) {
                        if (!this.phoneCallsAvailable.equals(other.phoneCallsAvailable)) {
                            return false;
                        }
                    } else if (other.phoneCallsAvailable != null) {
                        return false;
                    }

                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns false for null, so through this getter an unset flag looks the same as an explicit
     * false even though equals tells them apart.
     */
    public boolean getConferenceDialOutAvailable() {
        return this.conferenceDialOutAvailable == null ? false : this.conferenceDialOutAvailable.booleanValue();
    }

    public String getDefaultCallerId() {
        return this.defaultCallerId;
    }

    public boolean getIsGTCEnabled() {
        return this.isGTCEnabled == null ? false : this.isGTCEnabled.booleanValue();
    }

    public boolean getPhoneCallsAvailable() {
        return this.phoneCallsAvailable == null ? false : this.phoneCallsAvailable.booleanValue();
    }

    public State getState() {
        return this.state;
    }

    public boolean getTelephonyAvailableForTenant() {
        return this.telephonyAvailableForTenant == null ? false : this.telephonyAvailableForTenant.booleanValue();
    }

    public boolean getTelephonyAvailableForUser() {
        return this.telephonyAvailableForUser == null ? false : this.telephonyAvailableForUser.booleanValue();
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals checks them, multiplying by 31 between fields
        // and letting int arithmetic wrap. With every field null the running value goes 961,
        // 29791, 923521, 28629151, 887503681, then wraps to 1742810335, which is returned.
        int none = 0;
        // Enum hashCode is identity-based, so this value can differ between JVM runs and should
        // not be stored.
        int result = ((this.state != null ? this.state.hashCode() : 0) + 31) * 31;
        int fieldHash;
        if (this.defaultCallerId != null) {
            fieldHash = this.defaultCallerId.hashCode();
        } else {
            fieldHash = 0;
        }

        result = 31 * (result + fieldHash);
        if (this.isGTCEnabled != null) {
            // A non-null Boolean contributes 1231 for true or 1237 for false, so both differ from
            // the 0 used for null.
            fieldHash = this.isGTCEnabled.hashCode();
        } else {
            fieldHash = 0;
        }

        result = 31 * (result + fieldHash);
        if (this.telephonyAvailableForTenant != null) {
            fieldHash = this.telephonyAvailableForTenant.hashCode();
        } else {
            fieldHash = 0;
        }

        result = 31 * (result + fieldHash);
        if (this.telephonyAvailableForUser != null) {
            fieldHash = this.telephonyAvailableForUser.hashCode();
        } else {
            fieldHash = 0;
        }

        result = 31 * (result + fieldHash);
        if (this.conferenceDialOutAvailable != null) {
            fieldHash = this.conferenceDialOutAvailable.hashCode();
        } else {
            fieldHash = 0;
        }

        result = 31 * (result + fieldHash);
        if (this.phoneCallsAvailable != null) {
            fieldHash = this.phoneCallsAvailable.hashCode();
        } else {
            fieldHash = none;
        }

        // The last field is added without a final multiplication by 31.
        return result + fieldHash;
    }

    /**
     * Passing null restores the unset state, which the getter reads as false.
     */
    public void setConferenceDialOutAvailable(Boolean conferenceDialOutAvailable) {
        this.conferenceDialOutAvailable = conferenceDialOutAvailable;
    }

    public void setDefaultCallerId(String defaultCallerId) {
        this.defaultCallerId = defaultCallerId;
    }

    public void setIsGTCEnabled(Boolean isGTCEnabled) {
        this.isGTCEnabled = isGTCEnabled;
    }

    public void setPhoneCallsAvailable(Boolean phoneCallsAvailable) {
        this.phoneCallsAvailable = phoneCallsAvailable;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setTelephonyAvailableForTenant(Boolean telephonyAvailableForTenant) {
        this.telephonyAvailableForTenant = telephonyAvailableForTenant;
    }

    public void setTelephonyAvailableForUser(Boolean telephonyAvailableForUser) {
        this.telephonyAvailableForUser = telephonyAvailableForUser;
    }

    @Override
    public String toString() {
        // Appends the raw fields, so unset flags print as null rather than the false the getters
        // return.
        return TextHelper.newBuilderString("TelephonyData{state=").append(this.state).append(", defaultCallerId=").append(this.defaultCallerId).append(", isGTCEnabled=").append(this.isGTCEnabled).append(", telephonyAvailableForTenant=").append(this.telephonyAvailableForTenant).append(", telephonyAvailableForUser=").append(this.telephonyAvailableForUser).append(", conferenceDialOutAvailable=").append(this.conferenceDialOutAvailable).append(", phoneCallsAvailable=").append(this.phoneCallsAvailable).append("}").toString();
    }

}
