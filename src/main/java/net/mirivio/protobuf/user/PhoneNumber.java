/*
 * Holds one phone entry: a category, the number string, a nullable externally-managed flag and a
 * public or private marker, each set and read through plain accessors. Both enums turn constants
 * into small integer codes and back again. equals and hashCode cover all four fields, so an
 * instance can serve as a set element or map key only while none of its fields change.
 */
package net.mirivio.protobuf.user;

import java.io.Serializable;

import unnamed.TextHelper;

public final class PhoneNumber implements Serializable {

    private Type type;
    private String phoneNumber;
    private Boolean isExternallyManaged;
    private Npi npi;

    public enum Type {

        WORK(0),
        MOBILE(1),
        HOME(2),
        FAX(3),
        OTHER(4),
        MOBILE_WORK(5),
        UCAAS(6),
        PAGER(7),
        UNKNOWN(8);

        private int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Codes 0 to 8 map one-to-one. Any other number returns null instead of throwing.
         */
        public static Type fromValue(int value) {
            switch (value) {
                case 0: return WORK;
                case 1: return MOBILE;
                case 2: return HOME;
                case 3: return FAX;
                case 4: return OTHER;
                case 5: return MOBILE_WORK;
                case 6: return UCAAS;
                case 7: return PAGER;
                case 8: return UNKNOWN;
                default: return null;
            }
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Two-value marker stored in the npi field. Codes 0 and 1 map to its constants, and any other
     * code maps to null.
     */
    public enum Npi {

        PUBLIC(0),
        PRIVATE(1);

        private int value;

        Npi(int value) { this.value = value; }

        public static Npi fromValue(int value) {
            switch (value) {
                case 0: return PUBLIC;
                case 1: return PRIVATE;
                default: return null;
            }
        }

        public int getValue() { return value; }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PhoneNumber that = (PhoneNumber) o;

        // Fields are compared in the same order hashCode mixes them. Enums are compared by
        // identity, and the string and Boolean by equals, with null matching only null.
        if (type != that.type) return false;
        if (phoneNumber != null ? !phoneNumber.equals(that.phoneNumber) : that.phoneNumber != null) return false;
        if (isExternallyManaged != null ? !isExternallyManaged.equals(that.isExternallyManaged) : that.isExternallyManaged != null) return false;
        return npi == that.npi;

    }

    public boolean getIsExternallyManaged() {
        // A null flag reads as false, although equals still treats null and Boolean.FALSE as
        // different.
        return isExternallyManaged == null ? false : isExternallyManaged;
    }

    public Npi getNpi() {
        return npi;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Type getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running total by 31 before adding the next field's hash, so
        // field order matters. With all fields null, the steps give 31, 961, 29791 and 923521.
        int result = 31 + (this.type != null ? this.type.hashCode() : 0);
        result = 31 * result + (this.phoneNumber != null ? this.phoneNumber.hashCode() : 0);
        result = 31 * result + (this.isExternallyManaged != null ? this.isExternallyManaged.hashCode() : 0);
        result = 31 * result + (this.npi != null ? this.npi.hashCode() : 0);
        return result;
    }

    public void setIsExternallyManaged(Boolean isExternallyManaged) {
        this.isExternallyManaged = isExternallyManaged;
    }

    public void setNpi(Npi npi){
        this.npi = npi;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Appends all four fields in the order type, phone number, flag, npi, whether or not they
        // are set.
        return TextHelper.newBuilderString("PhoneNumber{type=").append(type)
                .append(", phoneNumber=").append(phoneNumber)
                .append(", isExternallyManaged=").append(isExternallyManaged)
                .append("npi=").append(npi)
                .toString();
    }

}
