/*
 * Carries one tenant's data as a mutable serializable bean: string identifiers and contact
 * details, three nullable Boolean flags, the nested State and Type enums, a SupportType and a list
 * of TenantSetting entries. Callers fill it through setters and read it through getters. equals,
 * hashCode and toString all walk the same sixteen fields in the same order, so two tenants built
 * from the same data compare and hash alike. The Boolean flags stay boxed, so equals can tell an
 * unset flag from false, while their getters turn null into false. Both enums map to and from
 * integer codes that start at 1.
 */
package net.mirivio.protobuf.administration;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.common.TenantSetting;

import unnamed.TextHelper;

public final class Tenant implements Serializable {

    private String company;

    private String country;

    private String id;

    /**
     * Null stands for unset; equals treats null and FALSE as different even though getIsTrial
     * returns false for both.
     */
    private Boolean isTrial;

    private Boolean isUcaasTenant;

    private String mainContactId;

    private String partnerAdminId;

    private Boolean partnerAdministrationEnabled;

    private String partnerId;

    private String secId;

    private State state;

    private String supportEmailaddress;

    private SupportType supportType;

    private String tin;

    private Type type;

    /**
     * Starts as the shared immutable empty list, so a new tenant reports no settings rather than
     * null. Adding to the list returned by getSettings before setSettings is called throws
     * UnsupportedOperationException. setSettings may still store null, which equals and hashCode
     * handle.
     */
    private List<TenantSetting> settings = Collections.emptyList();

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
        if (thisClass != objClass) {
            return false;
        }

        // Compares id first and then the remaining fields one by one, returning false at the first
        // mismatch.
        Tenant obj = (Tenant) o;
        if (id == null ? obj.id != null : !id.equals(obj.id)) {
            return false;
        }
        if (company == null ? obj.company != null : !company.equals(obj.company)) {
            return false;
        }
        if (country == null ? obj.country != null : !country.equals(obj.country)) {
            return false;
        }
        if (mainContactId == null ? obj.mainContactId != null : !mainContactId.equals(obj.mainContactId)) {
            return false;
        }
        if (tin == null ? obj.tin != null : !tin.equals(obj.tin)) {
            return false;
        }
        // State, supportType and type are enums, so reference comparison is exact and tolerates
        // null.
        if (state != obj.state) {
            return false;
        }
        // List equality relies on TenantSetting.equals for each element and on their order, so the
        // same settings in a different order make two tenants unequal.
        if (settings == null ? obj.settings != null : !settings.equals(obj.settings)) {
            return false;
        }
        if (secId == null ? obj.secId != null : !secId.equals(obj.secId)) {
            return false;
        }
        if (partnerAdminId == null ? obj.partnerAdminId != null : !partnerAdminId.equals(obj.partnerAdminId)) {
            return false;
        }
        if (isTrial == null ? obj.isTrial != null : !isTrial.equals(obj.isTrial)) {
            return false;
        }
        if (supportEmailaddress == null ? obj.supportEmailaddress != null : !supportEmailaddress.equals(obj.supportEmailaddress)) {
            return false;
        }
        if (partnerAdministrationEnabled == null ? obj.partnerAdministrationEnabled != null : !partnerAdministrationEnabled.equals(obj.partnerAdministrationEnabled)) {
            return false;
        }
        if (partnerId == null ? obj.partnerId != null : !partnerId.equals(obj.partnerId)) {
            return false;
        }
        if (supportType != obj.supportType) {
            return false;
        }
        if (type != obj.type) {
            return false;
        }
        if (isUcaasTenant == null ? obj.isUcaasTenant != null : !isUcaasTenant.equals(obj.isUcaasTenant)) {
            return false;
        }
        return true;
    }

    public String getCompany() {
        return this.company;
    }

    public String getCountry() {
        return this.country;
    }

    public String getId() {
        return this.id;
    }

    public boolean getIsTrial() {
        // Unboxing a null Boolean would throw NullPointerException, so null is turned into false
        // first. The same pattern is used by the other two flag getters.
        return isTrial == null ? false : isTrial;
    }

    public boolean getIsUcaasTenant() {
        return isUcaasTenant == null ? false : isUcaasTenant;
    }

    public String getMainContactId() {
        return this.mainContactId;
    }

    public String getPartnerAdminId() {
        return this.partnerAdminId;
    }

    public boolean getPartnerAdministrationEnabled() {
        return partnerAdministrationEnabled == null ? false : partnerAdministrationEnabled;
    }

    public String getPartnerId() {
        return this.partnerId;
    }

    public String getSecId() {
        return this.secId;
    }

    public List<TenantSetting> getSettings() {
        // Returns the stored list itself, not a copy, so changes made through it show up in this
        // tenant's equals, hashCode and toString.
        return this.settings;
    }

    public State getState() {
        return this.state;
    }

    public String getSupportEmailaddress() {
        return this.supportEmailaddress;
    }

    public SupportType getSupportType() {
        return this.supportType;
    }

    public String getTin() {
        return this.tin;
    }

    public Type getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        // Folds the fields in the same order equals checks them, and int overflow simply wraps.
        // For a tenant with every field null except the default empty settings list, each step
        // multiplies by 31 and adds 0 except the settings step, which adds the empty list's hash
        // of 1.
        hash = hash * 31 + (id == null ? 0 : id.hashCode());
        hash = hash * 31 + (company == null ? 0 : company.hashCode());
        hash = hash * 31 + (country == null ? 0 : country.hashCode());
        hash = hash * 31 + (mainContactId == null ? 0 : mainContactId.hashCode());
        hash = hash * 31 + (tin == null ? 0 : tin.hashCode());
        hash = hash * 31 + (state == null ? 0 : state.hashCode());
        hash = hash * 31 + (settings == null ? 0 : settings.hashCode());
        hash = hash * 31 + (secId == null ? 0 : secId.hashCode());
        hash = hash * 31 + (partnerAdminId == null ? 0 : partnerAdminId.hashCode());
        hash = hash * 31 + (isTrial == null ? 0 : isTrial.hashCode());
        hash = hash * 31 + (supportEmailaddress == null ? 0 : supportEmailaddress.hashCode());
        hash = hash * 31 + (partnerAdministrationEnabled == null ? 0 : partnerAdministrationEnabled.hashCode());
        hash = hash * 31 + (partnerId == null ? 0 : partnerId.hashCode());
        hash = hash * 31 + (supportType == null ? 0 : supportType.hashCode());
        hash = hash * 31 + (type == null ? 0 : type.hashCode());
        hash = hash * 31 + (isUcaasTenant == null ? 0 : isUcaasTenant.hashCode());
        return hash;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsTrial(Boolean isTrial) {
        this.isTrial = isTrial;
    }

    public void setIsUcaasTenant(Boolean isUcaasTenant) {
        this.isUcaasTenant = isUcaasTenant;
    }

    public void setMainContactId(String mainContactId) {
        this.mainContactId = mainContactId;
    }

    public void setPartnerAdminId(String partnerAdminId) {
        this.partnerAdminId = partnerAdminId;
    }

    public void setPartnerAdministrationEnabled(Boolean partnerAdministrationEnabled) {
        this.partnerAdministrationEnabled = partnerAdministrationEnabled;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSecId(String secId) {
        this.secId = secId;
    }

    /**
     * Stores the given reference as is; null is accepted and later compared and hashed as null.
     */
    public void setSettings(List<TenantSetting> settings) {
        this.settings = settings;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setSupportEmailaddress(String supportEmailaddress) {
        this.supportEmailaddress = supportEmailaddress;
    }

    public void setSupportType(SupportType supportType) {
        this.supportType = supportType;
    }

    public void setTin(String tin) {
        this.tin = tin;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Appends the fields in equals order. StringBuilder writes null values as the text null,
        // and State and Type values as their constant names.
        StringBuilder builder = TextHelper.newBuilder("Tenant{id=");
        builder.
                append(id).
                append(", company=").
                append(company).
                append(", country=").
                append(country).
                append(", mainContactId=").
                append(mainContactId).
                append(", tin=").
                append(tin).
                append(", state=").
                append(state).
                append(", settings=").
                append(settings).
                append(", secId=").
                append(secId).
                append(", partnerAdminId=").
                append(partnerAdminId).
                append(", isTrial=").
                append(isTrial).
                append(", supportEmailaddress=").
                append(supportEmailaddress).
                append(", partnerAdministrationEnabled=").
                append(partnerAdministrationEnabled).
                append(", partnerId=").
                append(partnerId).
                append(", supportType=").
                append(supportType).
                append(", type=").
                append(type).
                append("isUcaasTenant=").
                append(isUcaasTenant);
        return builder.toString();
    }

    /**
     * Tenant types with integer codes 1 and 2; getValue and fromValue convert between constant and
     * code.
     */
    public enum Type {

        DEFAULT(1),
        CAPEX(2);

        private int value;

        private Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Inverse of getValue: fromValue(2) returns CAPEX. Any other code, such as 0 or 3, yields
         * null, so callers must check before dereferencing.
         */
        public static Type fromValue(int value) {
            switch (value) {
                case 1:
                    return DEFAULT;
                case 2:
                    return CAPEX;
                default:
                    return null;
            }
        }
    }

    /**
     * Tenant states coded 1 to 5 in declaration order, so ACTIVE.getValue() is 4.
     */
    public enum State {

        NONE(1),
        CREATED(2),
        INITIAL(3),
        ACTIVE(4),
        SUSPENDED(5);

        private int value;

        private State(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * fromValue(4) returns ACTIVE, while 0, negative codes or anything above 5 return null
         * rather than throwing.
         */
        public static State fromValue(int value) {
            switch (value) {
                case 1:
                    return NONE;
                case 2:
                    return CREATED;
                case 3:
                    return INITIAL;
                case 4:
                    return ACTIVE;
                case 5:
                    return SUSPENDED;
                default:
                    return null;
            }
        }
    }
}
