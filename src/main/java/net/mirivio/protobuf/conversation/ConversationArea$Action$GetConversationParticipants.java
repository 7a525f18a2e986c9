package net.mirivio.protobuf.conversation;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

/**
 * Mutable holder of a criteria list, conversation id, pointer, page size and a presence flag.
 * equals, hashCode and toString cover all five.
 */
public final class ConversationArea$Action$GetConversationParticipants implements Serializable
{
    /**
     * Starts as the immutable Collections.emptyList(). Adding to it throws
     * UnsupportedOperationException, so supply a list through the setter.
     */
    private List<SearchCriteria> searchCriterias = Collections.emptyList();
    /**
     * Pairs a Criteria constant with a string value. Either may be null, and both take part in
     * equals and hashCode.
     */
    public static final class SearchCriteria implements Serializable
    {
        private Criteria criteria;
        private String value;
        public SearchCriteria()
        {
            super();
        }
        @Override
        public boolean equals(Object object)
        {
            boolean result = this == object;
            if (! result && null != object)
            {
                if (SearchCriteria.class == object.getClass())
                {
                    final SearchCriteria other = ((SearchCriteria)object);
                    result = this.criteria == other.criteria
                                 && (null != this.value ? this.value.equals(other.value) : null == other.value);
                }
            }
            return result;
        }
        public Criteria getCriteria()
        {
            return this.criteria;
        }
        public String getValue()
        {
            return this.value;
        }
        @Override
        public int hashCode()
        {
            // With both fields null the result is 31 * 31 = 961.
            return 31
                       * (31 + (null != this.criteria ? this.criteria.hashCode() : 0))
                       + (null != this.value ? this.value.hashCode() : 0);
        }
        public void setCriteria(Criteria criteria)
        {
            this.criteria = criteria;
        }
        public void setValue(String value)
        {
            this.value = value;
        }
        @Override
        public String toString()
        {
            return TextHelper.newBuilderString("SearchCriteria{criteria=").append(this.criteria).append("value=").append(this.value).toString();
        }
    }
    public static enum Criteria 
    {
        /**
         * The numbers start at 1 and differ from ordinal: DISPLAY_NAME has ordinal 0 but value 1.
         * Convert with getValue and fromValue, never with ordinal().
         */
        DISPLAY_NAME(1), TYPE(2);
        private int value;
        public int getValue()
        {
            return this.value;
        }
        /**
         * Any number other than 1 or 2, including 0 and negatives, returns null instead of
         * throwing, so callers must check the result.
         */
        public static Criteria fromValue(int value)
        {
            Criteria criteria;
            switch(value)
            {
                case 1:
                    criteria = Criteria.DISPLAY_NAME;
                    break;
                case 2:
                    criteria = Criteria.TYPE;
                    break;
                default:
                    criteria = null;
            }
            return criteria;
        }
        
        private Criteria(int value)
        {
            this.value = value;
        }    
    }
    private String convId;
    private String searchPointer;
    /**
     * Primitive, so it defaults to 0 and never holds null. The setter applies no range check.
     */
    private int pageSize;
    /**
     * Boxed so it can stay unset. The getter turns null into false.
     */
    private Boolean includePresence;
    public ConversationArea$Action$GetConversationParticipants()
    {
        super();
    }
    @Override
    public boolean equals(Object object)
    {
        boolean result = this == object;
        if (! result && null != object)
        {
            if (ConversationArea$Action$GetConversationParticipants.class == object.getClass())
            {
                final ConversationArea$Action$GetConversationParticipants other = ((ConversationArea$Action$GetConversationParticipants)object);
                // A null includePresence and Boolean.FALSE are unequal here, although
                // getIncludePresence returns false for both.
                result = (null != this.convId ? this.convId.equals(other.convId) : null == other.convId)
                             && (null != this.searchCriterias ? this.searchCriterias.equals(other.searchCriterias) : null == other.searchCriterias)
                             && (null != this.searchPointer ? this.searchPointer.equals(other.searchPointer) : null == other.searchPointer)
                             && (this.pageSize == other.pageSize)
                             && (null != this.includePresence ? this.includePresence.equals(other.includePresence) : null == other.includePresence);
            }
        }
        return result;
    }
    public String getConvId()
    {
        return this.convId;
    }
    public boolean getIncludePresence()
    {
        return null == this.includePresence ? false : this.includePresence.booleanValue();
    }
    public int getPageSize()
    {
        return this.pageSize;
    }
    public List<SearchCriteria> getSearchCriterias()
    {
        return this.searchCriterias;
    }
    public String getSearchPointer()
    {
        return this.searchPointer;
    }
    @Override
    public int hashCode()
    {
        // pageSize is added as is. A fresh instance hashes to 28658942: 31 * 31 + 1 (empty list) =
        // 962, then multiplied by 31 three more times with nothing added.
        return 31
                   * (31
                          * (31
                                 * (31
                                        * (31 + (null != this.convId ? this.convId.hashCode() : 0))
                                        + (null != this.searchCriterias ? this.searchCriterias.hashCode() : 0))
                                 + (null != this.searchPointer ? this.searchPointer.hashCode() : 0))
                          + this.pageSize)
                   + (null != this.includePresence ? this.includePresence.hashCode() : 0);
    }
    public void setConvId(String convId)
    {
        this.convId = convId;
    }
    public void setIncludePresence(Boolean includePresence)
    {
        this.includePresence = includePresence;
    }
    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }
    public void setSearchCriterias(List<SearchCriteria> searchCriterias)
    {
        this.searchCriterias = searchCriterias;
    }
    public void setSearchPointer(String searchPointer)
    {
        this.searchPointer = searchPointer;
    }
    @Override
    public String toString()
    {
        return TextHelper.newBuilderString("GetConversationParticipants{convId=").append(this.convId).append(", searchCriterias=").append(this.searchCriterias).append(", searchPointer=").append(this.searchPointer).append(", pageSize=").append(this.pageSize).append("includePresence=").append(this.includePresence).toString();
    }
}
