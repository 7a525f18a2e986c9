/*
 * Holds one e-mail entry in three mutable fields: an address string, a nullable externally-managed
 * flag and a category. Category constants convert to and from integer codes, and equals and
 * hashCode compare all three fields by value.
 */
package net.mirivio.protobuf.user;

import java.io.Serializable;

import unnamed.TextHelper;

public final class EmailAddress implements Serializable {

    private String address;
    private Boolean isExternallyManaged;
    private Type type;

    public enum Type {

        WORK(0),
        HOME(2),
        OTHER(3);

        private int value;

        Type(int value) { this.value = value; }

        /**
         * Maps a code back to its constant. Only 0, 2 and 3 are mapped, so 1 or any other code
         * yields null, which callers must check for.
         */
        public static Type fromValue(int value) {
            switch (value) {
                case 0: return WORK;
                case 2: return HOME;
                case 3: return OTHER;
                default: return null;
            }
        }

        public int getValue() {
            return value;
        }

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EmailAddress that = (EmailAddress) o;

        // Enum constants are singletons, so comparing by identity is enough, and two null types
        // also match.
        if (type != that.type) return false;

        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        return isExternallyManaged != null ? isExternallyManaged.equals(that.isExternallyManaged) : that.isExternallyManaged == null;

    }

    public String getAddress() {
        return address;
    }


    /**
     * A null flag reads as false here, yet equals and hashCode still tell null apart from
     * Boolean.FALSE.
     */
    public boolean getIsExternallyManaged() {
        return isExternallyManaged == null ? false : isExternallyManaged;
    }

    public Type getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // With every field null, the steps give 31, then 961, then 29791. An enum's hash is its
        // identity hash, so results can differ between JVM runs.
        int result = 31 + (type != null ? type.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (isExternallyManaged != null ? isExternallyManaged.hashCode() : 0);
        return result;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsExternallyManaged(Boolean isExternallyManaged) {
        this.isExternallyManaged = isExternallyManaged;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return TextHelper.newBuilderString("EmailAddress{type=").append(type)
                .append(", address=").append(address)
                .append("isExternallyManaged=").append(isExternallyManaged)
                .toString();
    }
}
