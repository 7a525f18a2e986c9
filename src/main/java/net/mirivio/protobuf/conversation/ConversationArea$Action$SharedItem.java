package net.mirivio.protobuf.conversation;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Holds a container type, container id and item id. equals, hashCode and toString use all three in
 * that order.
 */
public final class ConversationArea$Action$SharedItem implements Serializable
{
    private ContainerType containerType;
    public static enum ContainerType 
    {
        /**
         * The numbers start at 1 and differ from ordinal: SPACE has ordinal 0 but value 1. Use
         * getValue and fromValue to convert.
         */
        SPACE(1), CONVERSATION(2);
        private int value;
        public int getValue()
        {
            return this.value;
        }
        /**
         * Numbers other than 1 and 2 return null, not an exception, so check before use.
         */
        public static ContainerType fromValue(int value)
        {
            ContainerType containerType;
            switch(value)
            {
                case 1:
                    containerType = ContainerType.SPACE;
                    break;
                case 2:
                    containerType = ContainerType.CONVERSATION;
                    break;
                default:
                    containerType = null;
            }
            return containerType;
        }
        
        private ContainerType(int value)
        {
            this.value = value;
        }    
    }
    private String containerId;
    private String itemId;
    public ConversationArea$Action$SharedItem()
    {
        super();
    }
    @Override
    public boolean equals(Object object)
    {
        boolean result = this == object;
        if (! result && null != object)
        {
            if (ConversationArea$Action$SharedItem.class == object.getClass())
            {
                final ConversationArea$Action$SharedItem other = ((ConversationArea$Action$SharedItem)object);
                result = this.containerType == other.containerType
                             && (null != this.containerId ? this.containerId.equals(other.containerId) : null == other.containerId)
                             && (null != this.itemId ? this.itemId.equals(other.itemId) : null == other.itemId);
            }
        }
        return result;
    }
    public String getContainerId()
    {
        return this.containerId;
    }
    public ContainerType getContainerType()
    {
        return this.containerType;
    }
    public String getItemId()
    {
        return this.itemId;
    }
    @Override
    public int hashCode()
    {
        // With every field null the result is 31 * 31 * 31 = 29791. A null field counts as 0.
        return 31
                   * (31
                          * (31 + (null != this.containerType ? this.containerType.hashCode() : 0))
                          + (null != this.containerId ? this.containerId.hashCode() : 0))
                   + (null != this.itemId ? this.itemId.hashCode() : 0);
    }
    public void setContainerId(String containerId)
    {
        this.containerId = containerId;
    }
    public void setContainerType(ContainerType containerType)
    {
        this.containerType = containerType;
    }
    public void setItemId(String itemId)
    {
        this.itemId = itemId;
    }
    @Override
    public String toString()
    {
        return TextHelper.newBuilderString("SharedItem{containerType=").append(this.containerType).append(", containerId=").append(this.containerId).append("itemId=").append(this.itemId).toString();
    }
}
