package net.mirivio.protobuf.conversation;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.common.Locale;

import unnamed.TextHelper;

/**
 * Details needed to join a conversation: bridge numbers, PINs, SIP URIs, limits and permission
 * flags. Every field takes part in equals, hashCode and toString.
 */
public final class ConversationArea$Result$GetJoinDetailsResult implements Serializable
{
    private String conversationId;
    private String link;
    /**
     * The three lists start as empty lists. Setters may replace them with null, which equals and
     * hashCode handle.
     */
    private List<BridgeNumber> bridgeNumbers = Collections.emptyList();
    private String tenantPIN;
    private String sessionPIN;
    /**
     * Primitive, so an unset value reads as 0 and equals compares it by value.
     */
    private int maxNumberOfParticipants;
    private String conversationCreatorId;
    /**
     * Boxed flags keep null distinct from false in equals and hashCode, but their getters report
     * null as false.
     */
    private Boolean isRecordingAllowed;
    private Boolean isModerationAllowed;
    /**
     * The element type is left open, so equality of this list depends on the elements' own equals.
     */
    private List<?> sipUris = Collections.emptyList();
    private String vrsTestCallPin;
    /**
     * Same open element type as sipUris; only the list itself is compared.
     */
    private List<?> countries = Collections.emptyList();

    /**
     * @return the selected bridgenumbers can be used to establish a connection into the conversation
     */
    public List<BridgeNumber> getBridgeNumbers() {
        return bridgeNumbers;
    }

    /**
     * @return the creator's id
     */
    public String getConversationCreatorId() {
        return conversationCreatorId;
    }

    /**
     * @return the id which is needed to identify the conversation on the server
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * @return the countries which are supported by this conversation
     */
    public List<?> getCountries() {
        return countries;
    }

    /**
     * @return determines if all participants are allowed to moderate
     */
    public boolean getIsModerationAllowed() {
        // A null flag is treated as not allowed.
        return isModerationAllowed == null ? false : isModerationAllowed;
    }

    /**
     * @return determines if all participants are allowed to record the call
     */
    public boolean getIsRecordingAllowed() {
        // A null flag is treated as not allowed.
        return isRecordingAllowed == null ? false : isRecordingAllowed;
    }

    /**
     * @return link to access the conversation
     */
    public String getLink() {
        return link;
    }

    /**
     * @return maximum number of allowed participants
     */
    public int getMaxNumberOfParticipants() {
        return maxNumberOfParticipants;
    }

    /**
     * @return this pin is needed to join a session on a conference bridge
     */
    public String getSessionPIN() {
        return sessionPIN;
    }

    /**
     * @return List of SIP URIs for the conversation
     */
    public List<?> getSipUris() {
        return sipUris;
    }

    /**
     * @return this pin is needed to join a session on a conference bridge
     */
    public String getTenantPIN() {
        return tenantPIN;
    }

    public String getVrsTestCallPin() {
        return vrsTestCallPin;
    }

    @Override
    public int hashCode() {
        int result = 31 + (conversationId != null ? conversationId.hashCode() : 0);
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (bridgeNumbers != null ? bridgeNumbers.hashCode() : 0);
        result = 31 * result + (tenantPIN != null ? tenantPIN.hashCode() : 0);
        result = 31 * result + (sessionPIN != null ? sessionPIN.hashCode() : 0);
        // The int is added directly, which matches its boxed hash, since an Integer hashes to its
        // own value.
        result = 31 * result + maxNumberOfParticipants;
        result = 31 * result + (conversationCreatorId != null ? conversationCreatorId.hashCode() : 0);
        result = 31 * result + (isRecordingAllowed != null ? isRecordingAllowed.hashCode() : 0);
        result = 31 * result + (isModerationAllowed != null ? isModerationAllowed.hashCode() : 0);
        result = 31 * result + (sipUris != null ? sipUris.hashCode() : 0);
        result = 31 * result + (vrsTestCallPin != null ? vrsTestCallPin.hashCode() : 0);
        result = 31 * result + (countries != null ? countries.hashCode() : 0);
        return result;
    }

    /**
     * @param bridgeNumbers the selected bridgenumbers can be used to establish a connection into the conversation
     */
    public void setBridgeNumbers(List<BridgeNumber> bridgeNumbers) {
        this.bridgeNumbers = bridgeNumbers;
    }

    /**
     * @param conversationCreatorId the creator's id
     */
    public void setConversationCreatorId(String conversationCreatorId) {
        this.conversationCreatorId = conversationCreatorId;
    }

    /**
     * @param conversationId the id which is needed to identify the conversation on the server
     */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * @param countries the countries which are supported by this conversation
     */
    public void setCountries(List<?> countries) {
        this.countries = countries;
    }

    /**
     * @param isModerationAllowed determines if all participants are allowed to moderate
     */
    public void setIsModerationAllowed(Boolean isModerationAllowed) {
        this.isModerationAllowed = isModerationAllowed;
    }

    /**
     * @param isRecordingAllowed determines if all participants are allowed to record the call
     */
    public void setIsRecordingAllowed(Boolean isRecordingAllowed) {
        this.isRecordingAllowed = isRecordingAllowed;
    }

    /**
     * @param link link to access the conversation
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * @param maxNumberOfParticipants maximum number of allowed participants
     */
    public void setMaxNumberOfParticipants(int maxNumberOfParticipants) {
        this.maxNumberOfParticipants = maxNumberOfParticipants;
    }

    /**
     * @param sessionPIN this pin is needed to join a session on a conference bridge
     */
    public void setSessionPIN(String sessionPIN) {
        this.sessionPIN = sessionPIN;
    }

    /**
     * @param sipUris List of SIP URIs for the conversation
     */
    public void setSipUris(List<?> sipUris) {
        this.sipUris = sipUris;
    }

    /**
     * @param tenantPIN this pin is needed to join a session on a conference bridge
     */
    public void setTenantPIN(String tenantPIN) {
        this.tenantPIN = tenantPIN;
    }

    public void setVrsTestCallPin(String vrsTestCallPin) {
        this.vrsTestCallPin = vrsTestCallPin;
    }

    @Override
    public String toString() {
        // The output includes tenantPIN, sessionPIN and vrsTestCallPin, so anything that logs this
        // object logs those values.
        final StringBuilder sb = TextHelper.newBuilderString("GetJoinDetailsResult{");
        sb.append("conversationId=").append(conversationId);
        sb.append(", link=").append(link);
        sb.append(", bridgeNumbers=").append(bridgeNumbers);
        sb.append(", tenantPIN=").append(tenantPIN);
        sb.append(", sessionPIN=").append(sessionPIN);
        sb.append(", maxNumberOfParticipants=").append(maxNumberOfParticipants);
        sb.append(", conversationCreatorId=").append(conversationCreatorId);
        sb.append(", isRecordingAllowed=").append(isRecordingAllowed);
        sb.append(", isModerationAllowed=").append(isModerationAllowed);
        sb.append(", sipUris=").append(sipUris);
        sb.append(", vrsTestCallPin=").append(vrsTestCallPin);
        sb.append("countries=").append(countries);
        return sb.toString();
    }

    /**
     * Compares fields null-safely in declaration order and stops at the first mismatch. It must
     * cover the same fields as hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConversationArea$Result$GetJoinDetailsResult that = (ConversationArea$Result$GetJoinDetailsResult) o;

        if (conversationId != null ? !conversationId.equals(that.conversationId) : that.conversationId != null)
            return false;
        if (link != null ? !link.equals(that.link) : that.link != null) return false;
        if (bridgeNumbers != null ? !bridgeNumbers.equals(that.bridgeNumbers) : that.bridgeNumbers != null) return false;
        if (tenantPIN != null ? !tenantPIN.equals(that.tenantPIN) : that.tenantPIN != null) return false;
        if (sessionPIN != null ? !sessionPIN.equals(that.sessionPIN) : that.sessionPIN != null) return false;
        // The primitive field is compared with != rather than equals.
        if (maxNumberOfParticipants != that.maxNumberOfParticipants) return false;
        if (conversationCreatorId != null ? !conversationCreatorId.equals(that.conversationCreatorId) : that.conversationCreatorId != null)
            return false;
        if (isRecordingAllowed != null ? !isRecordingAllowed.equals(that.isRecordingAllowed) : that.isRecordingAllowed != null)
            return false;
        if (isModerationAllowed != null ? !isModerationAllowed.equals(that.isModerationAllowed) : that.isModerationAllowed != null)
            return false;
        if (sipUris != null ? !sipUris.equals(that.sipUris) : that.sipUris != null) return false;
        if (vrsTestCallPin != null ? !vrsTestCallPin.equals(that.vrsTestCallPin) : that.vrsTestCallPin != null)
            return false;
        return countries != null ? countries.equals(that.countries) : that.countries == null;

    }

    /**
     * One dial-in number for the conversation bridge, with its locale, type and display data. All
     * nine fields take part in equals, hashCode and toString.
     */
    public static final class BridgeNumber implements Serializable
    {
        private String bridgeNumber;
        private Locale locale;
        private BridgeNumberType type;
        private String country;
        private String name;
        /**
         * Boxed, so equality tells unset apart from false; getIsMostUsed reports unset as false.
         */
        private Boolean isMostUsed;
        private String languageResourceName;
        private String telUri;
        private String resName;

        /**
         * @return the bridge number
         */
        public String getBridgeNumber() {
            return bridgeNumber;
        }

        /**
         * @return the country
         */
        public String getCountry() {
            return country;
        }

        /**
         * @return determines if this number is used more frequently
         */
        public boolean getIsMostUsed() {
            // A null flag means the number is not marked as most used.
            return isMostUsed == null ? false : isMostUsed;
        }

        /**
         * @return name of the language resource
         */
        public String getLanguageResourceName() {
            return languageResourceName;
        }

        /**
         * @return the locale of the bridge
         */
        public Locale getLocale() {
            return locale;
        }

        /**
         * @return name to display to the user
         */
        public String getName() {
            return name;
        }

        /**
         * @return resource name of the bridge
         */
        public String getResName() {
            return resName;
        }

        /**
         * @return tel URI of the bridge
         */
        public String getTelUri() {
            return telUri;
        }

        /**
         * @return the type
         */
        public BridgeNumberType getType() {
            return type;
        }

        @Override
        public int hashCode() {
            // Hashes the same nine fields that equals compares, and a null field adds 0.
            int result = 31 + (bridgeNumber != null ? bridgeNumber.hashCode() : 0);
            result = 31 * result + (locale != null ? locale.hashCode() : 0);
            result = 31 * result + (type != null ? type.hashCode() : 0);
            result = 31 * result + (country != null ? country.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (isMostUsed != null ? isMostUsed.hashCode() : 0);
            result = 31 * result + (languageResourceName != null ? languageResourceName.hashCode() : 0);
            result = 31 * result + (telUri != null ? telUri.hashCode() : 0);
            result = 31 * result + (resName != null ? resName.hashCode() : 0);
            return result;
        }

        /**
         * @param bridgeNumber the bridge number
         */
        public void setBridgeNumber(String bridgeNumber) {
            this.bridgeNumber = bridgeNumber;
        }

        /**
         * @param country the country
         */
        public void setCountry(String country) {
            this.country = country;
        }

        /**
         * @param isMostUsed determines if this number is used more frequently
         */
        public void setIsMostUsed(Boolean isMostUsed) {
            this.isMostUsed = isMostUsed;
        }

        /**
         * @param languageResourceName name of the language resource
         */
        public void setLanguageResourceName(String languageResourceName) {
            this.languageResourceName = languageResourceName;
        }

        /**
         * @param locale the locale of the bridge
         */
        public void setLocale(Locale locale) {
            this.locale = locale;
        }

        /**
         * @param name name to display to the user
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * @param resName resource name of the bridge
         */
        public void setResName(String resName) {
            this.resName = resName;
        }

        /**
         * @param telUri tel URI of the bridge
         */
        public void setTelUri(String telUri) {
            this.telUri = telUri;
        }

        /**
         * @param type the type
         */
        public void setType(BridgeNumberType type) {
            this.type = type;
        }

        @Override
        public String toString() {
            final StringBuilder sb = TextHelper.newBuilderString("BridgeNumber{");
            sb.append("bridgeNumber=").append(bridgeNumber);
            sb.append(", locale=").append(locale);
            sb.append(", type=").append(type);
            sb.append(", country=").append(country);
            sb.append(", name=").append(name);
            sb.append(", isMostUsed=").append(isMostUsed);
            sb.append(", languageResourceName=").append(languageResourceName);
            sb.append(", telUri=").append(telUri);
            sb.append("resName=").append(resName);
            return sb.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            BridgeNumber that = (BridgeNumber) o;

            if (bridgeNumber != null ? !bridgeNumber.equals(that.bridgeNumber) : that.bridgeNumber != null) return false;
            if (locale != that.locale) return false;
            // BridgeNumberType is an enum, so comparing references gives the same result as
            // equals, and null on both sides counts as equal.
            if (type != that.type) return false;
            if (country != null ? !country.equals(that.country) : that.country != null) return false;
            if (name != null ? !name.equals(that.name) : that.name != null) return false;
            if (isMostUsed != null ? !isMostUsed.equals(that.isMostUsed) : that.isMostUsed != null) return false;
            if (languageResourceName != null ? !languageResourceName.equals(that.languageResourceName) : that.languageResourceName != null)
                return false;
            if (telUri != null ? !telUri.equals(that.telUri) : that.telUri != null) return false;
            return resName != null ? resName.equals(that.resName) : that.resName == null;

        }

        /**
         * Kind of bridge number. Each constant carries an integer code that fromValue maps back to
         * the constant.
         */
        public enum BridgeNumberType
        {
            TOLL (0),
            TOLL_FREE (1),
            LOCAL (2);

            /**
             * The codes given to the constants must stay in step with the cases in fromValue.
             */
            private int value;

            private BridgeNumberType(final int value) {
                this.value = value;
            }

            public int getValue() {return this.value;}

            /**
             * Maps a code to its constant, so fromValue(1) returns TOLL_FREE. Any code other than
             * 0, 1 or 2 gives null rather than an exception, so callers must check for null.
             */
            public static BridgeNumberType fromValue(final int code) {
                switch (code) {
                    case 0:
                        return TOLL;
                    case 1:
                        return TOLL_FREE;
                    case 2:
                        return LOCAL;
                    default:
                        return null;
                }
            }
        }
    }
}
