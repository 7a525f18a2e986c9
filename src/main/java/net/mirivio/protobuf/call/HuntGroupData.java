/*
 * Holds a hunt group's availability flag, name and pilot DN as mutable, serializable fields set
 * one by one through setters. Equality and hashing use all three fields and treat null as a value
 * of its own, so an unset flag and an explicit false are unequal even though the getter reports
 * both as false.
 */
package net.mirivio.protobuf.call;

import java.io.Serializable;

import unnamed.TextHelper;

public final class HuntGroupData implements Serializable {

    private Boolean available;
    private String name;
    private String pilotDn;

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        // Requires the exact same class rather than using instanceof; since the class is final,
        // only other HuntGroupData instances get past this check.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        HuntGroupData other = (HuntGroupData) obj;

        if (available != null ? !available.equals(other.available) : other.available != null) {
            return false;
        }

        if (name != null ? !name.equals(other.name) : other.name != null) {
            return false;
        }

        if (pilotDn != null ? !pilotDn.equals(other.pilotDn) : other.pilotDn != null) {
            return false;
        }

        return true;
    }

    /**
     * Collapses an unset flag to false, so callers cannot tell null from false through this
     * getter.
     */
    public boolean getAvailable() {
        return available == null ? false : available.booleanValue();
    }

    public String getName() {
        return name;
    }

    public String getPilotDn() {
        return pilotDn;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, multiplying by 31 and counting null as 0,
        // which keeps it consistent with equals; with all fields null the result is 31*31*31 =
        // 29791.
        int hash = 31 + (available != null ? available.hashCode() : 0);

        hash *= 31;

        hash += name != null ? name.hashCode() : 0;

        hash *= 31;

        hash += pilotDn != null ? pilotDn.hashCode() : 0;

        return hash;

    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPilotDn(String pilotDn) {
        this.pilotDn = pilotDn;
    }

    @Override
    public String toString() {

        return TextHelper.newBuilderString("HuntGroupData{available=")
                .append(available)
                .append(", name=")
                .append(name)
                .append("pilotDn=")
                .append(pilotDn)
                .toString();
    }

}
