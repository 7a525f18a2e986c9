/*
 * Holds a support email address and a SupportType as a mutable, serializable value. A new instance
 * has both fields null until the setters fill them, and equals, hashCode and toString all use the
 * same two fields.
 */
package net.mirivio.protobuf.administration;

import java.io.Serializable;

import unnamed.TextHelper;

public final class SupportInfo implements Serializable {

    private String supportEmailAddress;

    private SupportType supportType;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        Class thisClass = this.getClass();
        Class objClass = o.getClass();
        // Requires the exact same runtime class, so an object of any other type is unequal even if
        // it has matching fields.
        if (thisClass != objClass) {
            return false;
        }

        SupportInfo obj = (SupportInfo) o;
        // SupportType is compared by reference, which matches enum constants exactly and also
        // copes with null on either side.
        if (supportType != obj.supportType) {
            return false;
        }
        if (supportEmailAddress == null ? obj.supportEmailAddress != null : !supportEmailAddress.equals(obj.supportEmailAddress)) {
            return false;
        }
        return true;
    }

    public String getSupportEmailAddress() {
        return this.supportEmailAddress;
    }

    public SupportType getSupportType() {
        return this.supportType;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        // Folds supportType first and then the email, the same order equals checks them; with both
        // fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
        hash = hash * 31 + (supportType == null ? 0 : supportType.hashCode());
        hash = hash * 31 + (supportEmailAddress == null ? 0 : supportEmailAddress.hashCode());
        return hash;
    }

    public void setSupportEmailAddress(String supportEmailAddress) {
        this.supportEmailAddress = supportEmailAddress;
    }

    public void setSupportType(SupportType supportType) {
        this.supportType = supportType;
    }

    @Override
    public String toString() {
        StringBuilder builder = TextHelper.newBuilder("SupportInfo{supportType=");
        builder.
                append(supportType).
                append("supportEmailAddress=").
                append(supportEmailAddress);
        return builder.toString();
    }
}
