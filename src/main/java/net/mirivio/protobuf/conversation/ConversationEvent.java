/*
 * Defines two mutable, serializable event records inside a holder class that cannot be
 * instantiated. One record carries a conversation id and a position. The other carries a
 * participant id, a three-state typing flag and a parent item id. Each record is filled through
 * setters, and its equals and hashCode use every field in the same order, so equal records hash
 * alike and can serve as set members or map keys as long as they are not changed while stored.
 * toString builds its text on the StringBuilder that TextHelper.newBuilderString returns.
 */
package net.mirivio.protobuf.conversation;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Conversation events that the JS SDK pushes, as their JSON.
 */
public final class ConversationEvent {
    /**
     * Private, so the outer class only groups its nested event types and is never instantiated.
     */
    private ConversationEvent() {
    }

    /**
     * Mutable record whose convId starts as null and whose position starts at 0 until the setters
     * run.
     */
    public static final class FavoritePositionChangedEvent implements Serializable
    {
        private String convId;
        /**
         * Taken as given with no range check here, so zero and negative values are stored too.
         */
        private int position;

        public boolean equals(Object obj)
        {
            // The identity test returns early. The class test that follows demands the exact
            // class, so null or any other type is unequal.
            if (this == obj)
            {
                return true;
            }
            else if ((obj == null) || (obj.getClass() != FavoritePositionChangedEvent.class))
            {
                return false;
            }
            FavoritePositionChangedEvent other = (FavoritePositionChangedEvent)obj;
            // A null convId matches only another null. Otherwise String.equals decides.
            if ((this.convId != null) ? !this.convId.equals(other.convId) : other.convId != null)
            {
                return false;
            }
            if (this.position != other.position)
            {
                return false;
            }
            return true;
        }

        public String getConvId()
        {
            return this.convId;
        }

        public int getPosition()
        {
            return this.position;
        }

        public int hashCode()
        {
            // Starts at 31 plus the convId hash, or 0 for null. With convId "a" and position 0 the
            // result is (31 + 97) * 31 + 0 = 3968.
            int hash = 31 + (this.convId == null ? 0 : this.convId.hashCode());
            // Position is added unchanged. A null convId with position 2 gives 31*31 + 2 = 963.
            hash = hash * 31 + this.position;
            return hash;
        }

        public void setConvId(String convId)
        {
            this.convId = convId;
        }

        public void setPosition(int position)
        {
            this.position = position;
        }

        public String toString()
        {
            StringBuilder sb = TextHelper.newBuilderString("FavoritePositionChangedEvent{");
            // Values go through StringBuilder.append, so a null convId appears as the text null.
            sb.append("convId=").append(this.convId).append("position=").append(this.position);
            return sb.toString();
        }
    }

    public static final class TypingEvent implements Serializable
    {
        private String participantId;
        /**
         * Three states: null, TRUE and FALSE. equals and hashCode keep null apart from FALSE, while
         * getIsTyping returns false for both, so two events that read the same can still be unequal.
         */
        private Boolean isTyping;
        private String parentItemId;

        /**
         * Equal only to another TypingEvent whose three fields all match.
         */
        public boolean equals(Object obj)
        {
            if (this == obj)
            {
                return true;
            }
            else if ((obj == null) || (obj.getClass() != TypingEvent.class))
            {
                return false;
            }
            TypingEvent other = (TypingEvent)obj;
            // The fields are checked in turn and the first mismatch returns false. A null matches
            // only a null.
            if ((this.participantId != null) ? !this.participantId.equals(other.participantId) : other.participantId != null)
            {
                return false;
            }
            if ((this.isTyping != null) ? !this.isTyping.equals(other.isTyping) : other.isTyping != null)
            {
                return false;
            }
            if ((this.parentItemId != null) ? !this.parentItemId.equals(other.parentItemId) : other.parentItemId != null)
            {
                return false;
            }
            return true;
        }

        public boolean getIsTyping()
        {
            // The null test runs first, so an unset flag yields false instead of failing on
            // unboxing. Any other value is unboxed as stored.
            return this.isTyping == null ? false : this.isTyping;
        }

        public String getParentItemId()
        {
            return this.parentItemId;
        }

        public String getParticipantId()
        {
            return this.participantId;
        }

        public int hashCode()
        {
            // Boolean.hashCode gives 1231 for TRUE and 1237 for FALSE, while null contributes 0.
            int hash = 31 + (this.participantId == null ? 0 : this.participantId.hashCode());
            // With participantId and parentItemId null and isTyping TRUE, the value goes 31, then
            // 961 + 1231 = 2192, then 2192 * 31 = 67952.
            hash = hash * 31 + (this.isTyping == null ? 0 : this.isTyping.hashCode());
            hash = hash * 31 + (this.parentItemId == null ? 0 : this.parentItemId.hashCode());
            return hash;
        }

        public void setIsTyping(Boolean isTyping)
        {
            this.isTyping = isTyping;
        }

        public void setParentItemId(String parentItemId)
        {
            this.parentItemId = parentItemId;
        }

        public void setParticipantId(String participantId)
        {
            this.participantId = participantId;
        }

        public String toString()
        {
            StringBuilder sb = TextHelper.newBuilderString("TypingEvent{");
            // Fields are appended in the equals order. A null isTyping prints as null rather than
            // false.
            sb.append("participantId=").append(this.participantId).append(", ").append("isTyping=").append(this.isTyping)
                    .append("parentItemId=").append(this.parentItemId);
            return sb.toString();
        }
    }
}
