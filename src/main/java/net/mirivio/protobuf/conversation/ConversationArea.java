/*
 * Plain data holders for conversation requests and results. The nested Action classes carry
 * request fields: adding and updating text items, creating and updating conversations, and paging
 * through participants. The nested Result classes carry the answers: participant pages, topics,
 * join details, teaser messages and thread comments. Top-level holders such as Attachment,
 * ExternalAttachment, Preview and Conceptboard are shared parts that both sides reference. Each
 * holder is built empty, filled through setters that store the given reference as is, and read
 * back through getters; getters of wrapper Boolean fields turn null into false. Value-backed enums
 * convert to an int with getValue and back with fromValue, which returns null for any int it does
 * not know.
 */
package net.mirivio.protobuf.conversation;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.common.Locale;
import net.mirivio.protobuf.common.SystemTag;
import net.mirivio.protobuf.common.UserLocale;
import net.mirivio.protobuf.cpaas.FormMetaData;
import unnamed.TextHelper;

/**
 * Requests (Action), results (Result) and parts of the JS SDK's conversation service, as its JSON.
 */
public final class ConversationArea {
    /**
     * ConversationArea only groups nested types. The private constructor stops anyone from
     * creating an instance, and every nested class is static, so none of them needs an enclosing
     * ConversationArea.
     */
    private ConversationArea() {
    }

    /**
     * Namespace for request holders. Its private constructor keeps it from being instantiated, and
     * its nested classes are static, so callers create them directly, for example new
     * ConversationArea.Action.AddTextItem().
     */
    public static final class Action {
        private Action() {
        }

        /**
         * Request to add one text item. It names the target conversation and an optional parent
         * id, and carries the subject, the content and its content type. It also carries lists of
         * attachments, external attachments, mentioned user ids, conceptboards and shared items,
         * plus an optional preview and form metadata. Being Serializable lets Java serialization
         * write it, but that only succeeds when every object it references, list elements
         * included, is serializable too.
         */
        public static final class AddTextItem implements Serializable
        {
            private String convId;
            private String parentId;
            /**
             * Compared with == in equals, so two requests match on this field only when they hold
             * the very same instance or both hold null.
             */
            private ConversationItem.TextItem.ContentType contentType;
            private String subject;
            private String content;
            /**
             * The list fields start as Collections.emptyList(), so a fresh instance returns an
             * empty list rather than null. That list is immutable: calling add on it throws
             * UnsupportedOperationException, so callers must pass a new list through the setter
             * instead of adding to the one a getter returns.
             */
            private List<ConversationArea.Attachment> attachmentMetaData = Collections.emptyList();
            private List<ConversationArea.ExternalAttachment> externalAttachmentMetaData = Collections.emptyList();
            private ConversationArea.Preview preview;
            private List<String> mentionedUsers = Collections.emptyList();
            private FormMetaData formMetaData;
            private List<ConversationArea.Conceptboard> conceptboards = Collections.emptyList();
            private List<ConversationArea.Action.SharedItem> sharedItems = Collections.emptyList();
            /**
             * Public no-arg constructor, so an instance can be built empty and filled through
             * setters. super() only runs Object's constructor.
             */
            public AddTextItem()
            {
                super();
            }
            /**
             * The result starts true for the same reference. Otherwise the argument must be
             * exactly AddTextItem (getClass, not instanceof) before any field is compared, and the
             * && chain stops at the first field that differs.
             */
            @Override
            public boolean equals(Object object)
            {
                boolean result = this == object;
                if (! result && null != object)
                {
                    if (AddTextItem.class == object.getClass())
                    {
                        final AddTextItem other = ((AddTextItem)object);
                        // Each (a != null ? a.equals(b) : b == null) test counts two nulls as
                        // equal and a null against a value as unequal. Lists compare element by
                        // element in order, so a parsed empty ArrayList equals the default empty
                        // list, [x, y] does not equal [y, x], and a list set to null equals
                        // neither.
                        result = (null != this.convId ? this.convId.equals(other.convId) : null == other.convId)
                                 && (null != this.parentId ? this.parentId.equals(other.parentId) : null == other.parentId)
                                 && (this.contentType == other.contentType)
                                 && (null != this.subject ? this.subject.equals(other.subject) : null == other.subject)
                                 && (null != this.content ? this.content.equals(other.content) : null == other.content)
                                 && (null != this.attachmentMetaData ? this.attachmentMetaData.equals(other.attachmentMetaData) : null == other.attachmentMetaData)
                                 && (null != this.externalAttachmentMetaData ? this.externalAttachmentMetaData.equals(other.externalAttachmentMetaData) : null == other.externalAttachmentMetaData)
                                 && (null != this.preview ? this.preview.equals(other.preview) : null == other.preview)
                                 && (null != this.mentionedUsers ? this.mentionedUsers.equals(other.mentionedUsers) : null == other.mentionedUsers)
                                 && (null != this.formMetaData ? this.formMetaData.equals(other.formMetaData) : null == other.formMetaData)
                                 && (null != this.conceptboards ? this.conceptboards.equals(other.conceptboards) : null == other.conceptboards)
                                 && (null != this.sharedItems ? this.sharedItems.equals(other.sharedItems) : null == other.sharedItems);
                    }
                }
                return result;
            }
            /**
             * Returns the stored list itself, not a copy, so changes a caller makes through it
             * show in this request and in its equals and hashCode.
             */
            public List<ConversationArea.Attachment> getAttachmentMetaData()
            {
                return this.attachmentMetaData;
            }
            public List<ConversationArea.Conceptboard> getConceptboards()
            {
                return this.conceptboards;
            }
            public String getContent()
            {
                return this.content;
            }
            public ConversationItem.TextItem.ContentType getContentType()
            {
                return this.contentType;
            }
            public String getConvId()
            {
                return this.convId;
            }
            public List<ConversationArea.ExternalAttachment> getExternalAttachmentMetaData()
            {
                return this.externalAttachmentMetaData;
            }
            public FormMetaData getFormMetaData()
            {
                return this.formMetaData;
            }
            public List<String> getMentionedUsers()
            {
                return this.mentionedUsers;
            }
            public String getParentId()
            {
                return this.parentId;
            }
            public ConversationArea.Preview getPreview()
            {
                return this.preview;
            }
            public List<ConversationArea.Action.SharedItem> getSharedItems()
            {
                return this.sharedItems;
            }
            public String getSubject()
            {
                return this.subject;
            }
            /**
             * Folds the twelve fields in declaration order, convId innermost. The nesting works
             * out the same as starting from 1 and repeating result = 31 * result + h for each
             * field, which is why the innermost term reads 31 + h(convId). Null adds 0, an empty
             * list adds 1 (List.hashCode of no elements), and int overflow just wraps. The same
             * fields feed equals, so equal requests get equal hashes.
             */
            @Override
            public int hashCode()
            {
                return 31
                           * (31
                                  * (31
                                         * (31
                                                * (31
                                                       * (31
                                                              * (31
                                                                     * (31
                                                                            * (31
                                                                                   * (31
                                                                                          * (31
                                                                                                 * (31 + (null != this.convId ? this.convId.hashCode() : 0))
                                                                                                 + (null != this.parentId ? this.parentId.hashCode() : 0))
                                                                                          + (null != this.contentType ? this.contentType.hashCode() : 0))
                                                                                   + (null != this.subject ? this.subject.hashCode() : 0))
                                                                            + (null != this.content ? this.content.hashCode() : 0))
                                                                     + (null != this.attachmentMetaData ? this.attachmentMetaData.hashCode() : 0))
                                                              + (null != this.externalAttachmentMetaData ? this.externalAttachmentMetaData.hashCode() : 0))
                                                       + (null != this.preview ? this.preview.hashCode() : 0))
                                                + (null != this.mentionedUsers ? this.mentionedUsers.hashCode() : 0))
                                         + (null != this.formMetaData ? this.formMetaData.hashCode() : 0))
                                  + (null != this.conceptboards ? this.conceptboards.hashCode() : 0))
                           + (null != this.sharedItems ? this.sharedItems.hashCode() : 0);
            }
            /**
             * Stores the passed reference with no null check and no copy. Passing null is
             * accepted; equals, hashCode and toString handle it, but later callers of the getter
             * then get null instead of an empty list.
             */
            public void setAttachmentMetaData(List<ConversationArea.Attachment> attachmentMetaData)
            {
                this.attachmentMetaData = attachmentMetaData;
            }
            public void setConceptboards(List<ConversationArea.Conceptboard> conceptboards)
            {
                this.conceptboards = conceptboards;
            }
            public void setContent(String content)
            {
                this.content = content;
            }
            /**
             * Any value is accepted, null included; equals compares this field with ==, and
             * hashCode adds 0 for null.
             */
            public void setContentType(ConversationItem.TextItem.ContentType contentType)
            {
                this.contentType = contentType;
            }
            public void setConvId(String convId)
            {
                this.convId = convId;
            }
            public void setExternalAttachmentMetaData(List<ConversationArea.ExternalAttachment> externalAttachmentMetaData)
            {
                this.externalAttachmentMetaData = externalAttachmentMetaData;
            }
            public void setFormMetaData(FormMetaData formMetaData)
            {
                this.formMetaData = formMetaData;
            }
            public void setMentionedUsers(List<String> mentionedUsers)
            {
                this.mentionedUsers = mentionedUsers;
            }
            public void setParentId(String parentId)
            {
                this.parentId = parentId;
            }
            public void setPreview(ConversationArea.Preview preview)
            {
                this.preview = preview;
            }
            public void setSharedItems(List<ConversationArea.Action.SharedItem> sharedItems)
            {
                this.sharedItems = sharedItems;
            }
            public void setSubject(String subject)
            {
                this.subject = subject;
            }
            /**
             * Lists every field in declaration order, each with its label, and is meant for logs
             * and debugging; its text is not parsed anywhere in this code.
             */
            @Override
            public String toString()
            {
                return TextHelper.newBuilderString("AddTextItem{convId=").append(this.convId).append(", parentId=").append(this.parentId).append(", contentType=").append(this.contentType).append(", subject=").append(this.subject).append(", content=").append(this.content).append(", attachmentMetaData=").append(this.attachmentMetaData).append(", externalAttachmentMetaData=").append(this.externalAttachmentMetaData).append(", preview=").append(this.preview).append(", mentionedUsers=").append(this.mentionedUsers).append(", formMetaData=").append(this.formMetaData).append(", conceptboards=").append(this.conceptboards).append("sharedItems=").append(this.sharedItems).toString();
            }
        }

        /**
         * Request to create a conversation. It carries the conversation type, the participants,
         * the topic and description, any invitations, the user locale, system tags and an event
         * size. The lists default to the immutable empty list, and the enums and strings default
         * to null.
         */
        public static final class Create implements Serializable
        {
            private Conversation.ConversationType type;
            private List<Participant> participants = Collections.emptyList();
            private String topic;
            private String description;
            /**
             * The element type is left open with List<?>, so any list can be set; equals and
             * hashCode rely on the elements' own equals and hashCode.
             */
            private List<?> invitations = Collections.emptyList();
            /**
             * Compared with == in equals rather than with equals, so only the same instance, or
             * null on both sides, counts as a match.
             */
            private UserLocale locale;
            private List<SystemTag> systemTags = Collections.emptyList();
            private Conversation.EventSize eventSize;
            /**
             * No-arg constructor; the fields keep their initial values until setters run.
             */
            public Create()
            {
                super();
            }
            @Override
            public boolean equals(Object object)
            {
                // Starts true for the same reference. A different object must be exactly Create
                // before its fields are compared.
                boolean result = this == object;
                if (! result && null != object)
                {
                    if (Create.class == object.getClass())
                    {
                        final Create other = ((Create)object);
                        // type, locale and eventSize are compared with ==. participants, topic,
                        // description, invitations and systemTags use the null-safe equals test,
                        // so lists must hold equal elements in the same order.
                        result = this.type == other.type
                                     && (null != this.participants ? this.participants.equals(other.participants) : null == other.participants)
                                     && (null != this.topic ? this.topic.equals(other.topic) : null == other.topic)
                                     && (null != this.description ? this.description.equals(other.description) : null == other.description)
                                     && (null != this.invitations ? this.invitations.equals(other.invitations) : null == other.invitations)
                                     && (this.locale == other.locale)
                                     && (null != this.systemTags ? this.systemTags.equals(other.systemTags) : null == other.systemTags)
                                     && (this.eventSize == other.eventSize);
                    }
                }
                return result;
            }
            public String getDescription()
            {
                return this.description;
            }
            public Conversation.EventSize getEventSize()
            {
                return this.eventSize;
            }
            public List<?> getInvitations()
            {
                return this.invitations;
            }
            public UserLocale getLocale()
            {
                return this.locale;
            }
            public List<Participant> getParticipants()
            {
                return this.participants;
            }
            public List<SystemTag> getSystemTags()
            {
                return this.systemTags;
            }
            public String getTopic()
            {
                return this.topic;
            }
            public Conversation.ConversationType getType()
            {
                return this.type;
            }
            @Override
            public int hashCode()
            {
                // Eight fields, type innermost. This matches starting at 1 and applying result =
                // 31 * result + h for each field in declaration order. A null field adds 0 and an
                // empty default list adds 1, so a request whose list was set to null hashes
                // differently from one left at the default, just as equals tells them apart.
                return 31
                           * (31
                                  * (31
                                         * (31
                                                * (31
                                                       * (31
                                                              * (31
                                                                     * (31 + (null != this.type ? this.type.hashCode() : 0))
                                                                     + (null != this.participants ? this.participants.hashCode() : 0))
                                                              + (null != this.topic ? this.topic.hashCode() : 0))
                                                       + (null != this.description ? this.description.hashCode() : 0))
                                                + (null != this.invitations ? this.invitations.hashCode() : 0))
                                         + (null != this.locale ? this.locale.hashCode() : 0))
                                  + (null != this.systemTags ? this.systemTags.hashCode() : 0))
                           + (null != this.eventSize ? this.eventSize.hashCode() : 0);
            }
            public void setDescription(String description)
            {
                this.description = description;
            }
            public void setEventSize(Conversation.EventSize eventSize)
            {
                this.eventSize = eventSize;
            }
            /**
             * Accepts a list of any element type and stores it as given; a null argument leaves
             * invitations null rather than empty.
             */
            public void setInvitations(List<?> invitations)
            {
                this.invitations = invitations;
            }
            public void setLocale(UserLocale locale)
            {
                this.locale = locale;
            }
            /**
             * Stores the caller's list; later changes to that list change this request's equality
             * and hash.
             */
            public void setParticipants(List<Participant> participants)
            {
                this.participants = participants;
            }
            public void setSystemTags(List<SystemTag> systemTags)
            {
                this.systemTags = systemTags;
            }
            public void setTopic(String topic)
            {
                this.topic = topic;
            }
            public void setType(Conversation.ConversationType type)
            {
                this.type = type;
            }
            @Override
            public String toString()
            {
                // Writes the eight fields in declaration order with their labels, reading each one
                // through its own toString.
                return TextHelper.newBuilderString("Create{type=").append(this.type).append(", participants=").append(this.participants).append(", topic=").append(this.topic).append(", description=").append(this.description).append(", invitations=").append(this.invitations).append(", locale=").append(this.locale).append(", systemTags=").append(this.systemTags).append("eventSize=").append(this.eventSize).toString();
            }
        }

        /**
         * Request for one page of a conversation's participants. convId names the conversation,
         * searchCriterias narrows the result, searchPointer carries a pointer returned by an
         * earlier page to continue from, pageSize sets the page length and includePresence is an
         * optional flag.
         */
        public static final class GetConversationParticipants implements Serializable
        {
            /**
             * Defaults to the immutable empty list. Replace it through setSearchCriterias instead
             * of adding to it.
             */
            private List<SearchCriteria> searchCriterias = Collections.emptyList();
            /**
             * One search filter: a Criteria and the string value to match under it. Both may be
             * null.
             */
            public static final class SearchCriteria implements Serializable
            {
                private Criteria criteria;
                private String value;
                /**
                 * No-arg constructor for building the criterion through setters.
                 */
                public SearchCriteria()
                {
                    super();
                }
                /**
                 * Same reference gives true. Otherwise the argument must be exactly
                 * SearchCriteria; criteria is then compared with == and value null-safely.
                 */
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
                /**
                 * Worked example: with both fields null the result is 31 * (31 + 0) + 0 = 961.
                 * With criteria null and value "a" (hash 97) it is 961 + 97 = 1058.
                 */
                @Override
                public int hashCode()
                {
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
                    // Prints the criteria constant's name followed by the value, using labels
                    // taken from the field names.
                    return TextHelper.newBuilderString("SearchCriteria{criteria=").append(this.criteria).append("value=").append(this.value).toString();
                }
            }
            /**
             * Search criteria with fixed int codes: DISPLAY_NAME is 1 and TYPE is 2. getValue and
             * fromValue turn a constant into its code and back.
             */
            public static enum Criteria 
            {
                DISPLAY_NAME(1), TYPE(2);
                /**
                 * Set once by the enum constructor and never changed afterwards.
                 */
                private int value;
                public int getValue()
                {
                    return this.value;
                }
                /**
                 * Maps a code to its constant: 1 gives DISPLAY_NAME, 2 gives TYPE, and anything
                 * else, including 0 and negative codes, gives null, so callers must check for
                 * null. For every constant, fromValue(c.getValue()) returns c.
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

                /**
                 * Enum constructors are private by rule; each constant passes its code here when
                 * the enum class loads.
                 */
                private Criteria(int value)
                {
                    this.value = value;
                }    
            }
            /**
             * Must be set by the caller; equals and hashCode accept null.
             */
            private String convId;
            private String searchPointer;
            /**
             * A primitive, so it reads 0 until setPageSize is called. equals compares it with ==
             * and hashCode adds it unchanged.
             */
            private int pageSize;
            /**
             * A wrapper, so it can be null for "not set". equals tells null, TRUE and FALSE apart,
             * while the getter reports false for both null and FALSE.
             */
            private Boolean includePresence;
            public GetConversationParticipants()
            {
                super();
            }
            @Override
            public boolean equals(Object object)
            {
                // Same reference gives true. A different object must be exactly
                // GetConversationParticipants before any field is compared.
                boolean result = this == object;
                if (! result && null != object)
                {
                    if (GetConversationParticipants.class == object.getClass())
                    {
                        final GetConversationParticipants other = ((GetConversationParticipants)object);
                        // pageSize is compared as an int. includePresence uses Boolean.equals, so
                        // a request with null does not equal one with FALSE even though both
                        // getters return false.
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
            /**
             * Checks for null before unboxing, which would otherwise throw NullPointerException.
             * setIncludePresence(null) and setIncludePresence(false) both read back as false here.
             */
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
            /**
             * Five fields folded in declaration order, with pageSize added as its raw int. Worked
             * example: only pageSize 25 set, searchCriterias still the empty list (hash 1),
             * everything else null: ((31 * (31 * 31 + 1)) * 31 + 25) * 31 = 923,800.
             */
            @Override
            public int hashCode()
            {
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
            /**
             * Accepts null, which clears the flag back to "not set"; the getter then reports
             * false.
             */
            public void setIncludePresence(Boolean includePresence)
            {
                this.includePresence = includePresence;
            }
            /**
             * No range check: zero and negative values are stored as given.
             */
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
                // Prints the five fields in declaration order; searchCriterias appears through the
                // list's own toString, which prints each element.
                return TextHelper.newBuilderString("GetConversationParticipants{convId=").append(this.convId).append(", searchCriterias=").append(this.searchCriterias).append(", searchPointer=").append(this.searchPointer).append(", pageSize=").append(this.pageSize).append("includePresence=").append(this.includePresence).toString();
            }
        }

        /**
         * Reference to one item in a container. containerType says whether the container is a
         * space or a conversation, containerId names the container and itemId the item inside it.
         */
        public static final class SharedItem implements Serializable
        {
            private ContainerType containerType;
            /**
             * Container kinds with fixed codes: SPACE is 1 and CONVERSATION is 2.
             */
            public static enum ContainerType 
            {
                SPACE(1), CONVERSATION(2);
                /**
                 * Fixed per constant by the constructor below.
                 */
                private int value;
                public int getValue()
                {
                    return this.value;
                }
                /**
                 * 1 gives SPACE and 2 gives CONVERSATION; every other int, such as 0 or 3, gives
                 * null.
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

                /**
                 * Runs once per constant as the enum class loads, storing its code.
                 */
                private ContainerType(int value)
                {
                    this.value = value;
                }    
            }
            private String containerId;
            private String itemId;
            public SharedItem()
            {
                super();
            }
            /**
             * Same reference gives true. Otherwise the argument must be exactly SharedItem;
             * containerType is compared with ==, and the two ids null-safely.
             */
            @Override
            public boolean equals(Object object)
            {
                boolean result = this == object;
                if (! result && null != object)
                {
                    if (SharedItem.class == object.getClass())
                    {
                        final SharedItem other = ((SharedItem)object);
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
            /**
             * Three fields, containerType innermost. Worked example with all three null: 31 * (31
             * * (31 + 0) + 0) + 0 = 29,791. containerType contributes the enum's hashCode, which
             * can differ between JVM runs, so this hash should not be stored.
             */
            @Override
            public int hashCode()
            {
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
                // Prints containerType, containerId and itemId in that order with their labels.
                return TextHelper.newBuilderString("SharedItem{containerType=").append(this.containerType).append(", containerId=").append(this.containerId).append("itemId=").append(this.itemId).toString();
            }
        }

        /**
         * Request to change a conversation's topic and description, naming the conversation by
         * convId. All three fields are strings and may be null.
         */
        public static final class Update implements Serializable
        {
            private String convId;
            private String topic;
            private String description;
            public Update()
            {
                super();
            }
            /**
             * Same reference gives true. A different object must be exactly Update, and then all
             * three strings are compared null-safely.
             */
            @Override
            public boolean equals(Object object)
            {
                boolean result = this == object;
                if (! result && null != object)
                {
                    if (Update.class == object.getClass())
                    {
                        final Update other = ((Update)object);
                        result = (null != this.convId ? this.convId.equals(other.convId) : null == other.convId)
                                     && (null != this.topic ? this.topic.equals(other.topic) : null == other.topic)
                                     && (null != this.description ? this.description.equals(other.description) : null == other.description);
                    }
                }
                return result;
            }
            public String getConvId()
            {
                return this.convId;
            }
            public String getDescription()
            {
                return this.description;
            }
            public String getTopic()
            {
                return this.topic;
            }
            /**
             * Three strings folded with 31. Worked example: convId "a" (97), topic and description
             * null gives 31 * (31 * (31 + 97) + 0) + 0 = 123,008.
             */
            @Override
            public int hashCode()
            {
                return 31
                           * (31
                                  * (31 + (null != this.convId ? this.convId.hashCode() : 0))
                                  + (null != this.topic ? this.topic.hashCode() : 0))
                           + (null != this.description ? this.description.hashCode() : 0);
            }
            public void setConvId(String convId)
            {
                this.convId = convId;
            }
            public void setDescription(String description)
            {
                this.description = description;
            }
            public void setTopic(String topic)
            {
                this.topic = topic;
            }
            /**
             * Prints convId, topic and description in that order.
             */
            @Override
            public String toString()
            {
                return TextHelper.newBuilderString("Update{convId=").append(this.convId).append(", topic=").append(this.topic).append("description=").append(this.description).toString();
            }
        }

        /**
         * Request to change an existing text item, named by itemId within convId. It carries the
         * same text, attachment, mention, conceptboard, shared-item, preview and form fields as
         * AddTextItem, plus a clustered flag and no parent id.
         */
        public static final class UpdateTextItem implements Serializable {
            /**
             * A wrapper, so null means "not set"; getClustered reads null as false, while equals
             * and hashCode tell null apart from FALSE.
             */
            private Boolean clustered;
            private String content;
            private ConversationItem.TextItem.ContentType contentType;
            private String convId;
            private FormMetaData formMetaData;
            private String itemId;
            private ConversationArea.Preview preview;
            private String subject;
            private List<ConversationArea.Attachment> attachmentMetaData;
            private List<ConversationArea.ExternalAttachment> externalAttachmentMetaData;
            private List<String> mentionedUsers;
            private List<ConversationArea.Conceptboard> conceptboards;
            private List<ConversationArea.Action.SharedItem> sharedItems;

            {
                // This instance initializer runs on every construction before the constructor
                // body, giving the five lists the immutable empty list. Adding to those lists
                // throws UnsupportedOperationException, so replace them through the setters.
                attachmentMetaData = Collections.emptyList();
                externalAttachmentMetaData = Collections.emptyList();
                mentionedUsers = Collections.emptyList();
                conceptboards = Collections.emptyList();
                sharedItems = Collections.emptyList();
            }

            /**
             * Checks identity, then null, then the exact class, then each field, returning false
             * at the first difference. Field order does not change the outcome, only how soon a
             * mismatch returns.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (other == null) {
                    return false;
                }
                if (UpdateTextItem.class != other.getClass()) {
                    return false;
                }
                final UpdateTextItem that = (UpdateTextItem) other;
                // A null itemId equals only another null itemId; with a value, String.equals
                // decides.
                if (this.itemId != null ? !this.itemId.equals(that.itemId) : that.itemId != null) {
                    return false;
                }
                // contentType is compared with ==, so only the same instance or null on both sides
                // passes.
                if (this.contentType != that.contentType) {
                    return false;
                }
                if (this.subject != null ? !this.subject.equals(that.subject) : that.subject != null) {
                    return false;
                }
                if (this.content != null ? !this.content.equals(that.content) : that.content != null) {
                    return false;
                }
                if (this.attachmentMetaData != null ? !this.attachmentMetaData.equals(that.attachmentMetaData) : that.attachmentMetaData != null) {
                    return false;
                }
                if (this.preview != null ? !this.preview.equals(that.preview) : that.preview != null) {
                    return false;
                }
                // Uses Boolean.equals, so a null clustered does not equal FALSE even though both
                // read as false through the getter.
                if (this.clustered != null ? !this.clustered.equals(that.clustered) : that.clustered != null) {
                    return false;
                }
                if (this.externalAttachmentMetaData != null ? !this.externalAttachmentMetaData.equals(that.externalAttachmentMetaData) : that.externalAttachmentMetaData != null) {
                    return false;
                }
                if (this.mentionedUsers != null ? !this.mentionedUsers.equals(that.mentionedUsers) : that.mentionedUsers != null) {
                    return false;
                }
                if (this.formMetaData != null ? !this.formMetaData.equals(that.formMetaData) : that.formMetaData != null) {
                    return false;
                }
                if (this.conceptboards != null ? !this.conceptboards.equals(that.conceptboards) : that.conceptboards != null) {
                    return false;
                }
                if (this.sharedItems != null ? !this.sharedItems.equals(that.sharedItems) : that.sharedItems != null) {
                    return false;
                }
                // convId is checked last; two updates to the same itemId in different
                // conversations are still unequal.
                if (this.convId != null ? !this.convId.equals(that.convId) : that.convId != null) {
                    return false;
                }
                return true;
            }

            /**
             * Returns the attachment metadata information.
             */
            public List<ConversationArea.Attachment> getAttachmentMetaData() {
                return this.attachmentMetaData;
            }

            /**
             * Returns false when clustered is unset.
             */
            public boolean getClustered() {
                return this.clustered == null ? false : this.clustered.booleanValue();
            }

            /**
             * Returns the conceptboards of the item.
             */
            public List<ConversationArea.Conceptboard> getConceptboards() {
                return this.conceptboards;
            }

            /**
             * Returns the text content.
             */
            public String getContent() {
                return this.content;
            }

            /**
             * Returns the type of the content.
             */
            public ConversationItem.TextItem.ContentType getContentType() {
                return this.contentType;
            }

            /**
             * Returns the ID of the conversation.
             */
            public String getConvId() {
                return this.convId;
            }

            /**
             * Returns the metadata of attachments coming from external sources.
             */
            public List<ConversationArea.ExternalAttachment> getExternalAttachmentMetaData() {
                return this.externalAttachmentMetaData;
            }

            /**
             * Returns the form metadata.
             */
            public FormMetaData getFormMetaData() {
                return this.formMetaData;
            }

            /**
             * Returns the item ID to be updated.
             */
            public String getItemId() {
                return this.itemId;
            }

            /**
             * List of user IDs mentioned in the text.
             */
            public List<String> getMentionedUsers() {
                return this.mentionedUsers;
            }

            /**
             * Returns the preview information: url, title, description, image, type, etc.
             */
            public ConversationArea.Preview getPreview() {
                return this.preview;
            }

            /**
             * Returns a list of the shared items.
             */
            public List<ConversationArea.Action.SharedItem> getSharedItems() {
                return this.sharedItems;
            }

            /**
             * Returns the subject of the content.
             */
            public String getSubject() {
                return this.subject;
            }

            /**
             * Starts at 1 and applies result = 31 * result + h for each field in the order equals
             * checks them. Null adds 0 and an empty list adds 1, so a fresh instance differs from
             * one whose lists were set to null. Any field added to equals must also be added here,
             * or equal objects could get different hashes.
             */
            @Override
            public int hashCode() {
                int result = 1;
                result = 31 * result + (this.itemId == null ? 0 : this.itemId.hashCode());
                result = 31 * result + (this.contentType == null ? 0 : this.contentType.hashCode());
                result = 31 * result + (this.subject == null ? 0 : this.subject.hashCode());
                result = 31 * result + (this.content == null ? 0 : this.content.hashCode());
                result = 31 * result + (this.attachmentMetaData == null ? 0 : this.attachmentMetaData.hashCode());
                result = 31 * result + (this.preview == null ? 0 : this.preview.hashCode());
                // Boolean.hashCode gives 1231 for true and 1237 for false; null adds 0.
                result = 31 * result + (this.clustered == null ? 0 : this.clustered.hashCode());
                result = 31 * result + (this.externalAttachmentMetaData == null ? 0 : this.externalAttachmentMetaData.hashCode());
                result = 31 * result + (this.mentionedUsers == null ? 0 : this.mentionedUsers.hashCode());
                result = 31 * result + (this.formMetaData == null ? 0 : this.formMetaData.hashCode());
                result = 31 * result + (this.conceptboards == null ? 0 : this.conceptboards.hashCode());
                result = 31 * result + (this.sharedItems == null ? 0 : this.sharedItems.hashCode());
                result = 31 * result + (this.convId == null ? 0 : this.convId.hashCode());
                return result;
            }

            /**
             * Sets the attachment metadata information.
             */
            public void setAttachmentMetaData(List<ConversationArea.Attachment> attachmentMetaData) {
                this.attachmentMetaData = attachmentMetaData;
            }

            /**
             * Accepts null, which sets the flag back to "not set"; getClustered then returns
             * false.
             */
            public void setClustered(Boolean clustered) {
                this.clustered = clustered;
            }

            /**
             * Sets the conceptboards of the item.
             */
            public void setConceptboards(List<ConversationArea.Conceptboard> conceptboards) {
                this.conceptboards = conceptboards;
            }

            /**
             * Sets the text content.
             */
            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Sets the type of the content.
             */
            public void setContentType(ConversationItem.TextItem.ContentType contentType) {
                this.contentType = contentType;
            }

            /**
             * Sets the ID of the conversation.
             */
            public void setConvId(String convId) {
                this.convId = convId;
            }

            /**
             * Sets the metadata of attachments coming from external sources.
             */
            public void setExternalAttachmentMetaData(List<ConversationArea.ExternalAttachment> externalAttachmentMetaData) {
                this.externalAttachmentMetaData = externalAttachmentMetaData;
            }

            /**
             * Sets the form metadata.
             */
            public void setFormMetaData(FormMetaData formMetaData) {
                this.formMetaData = formMetaData;
            }

            /**
             * Sets the item ID to be updated.
             */
            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            /**
             * List of user IDs mentioned in the text.
             */
            public void setMentionedUsers(List<String> mentionedUsers) {
                this.mentionedUsers = mentionedUsers;
            }

            /**
             * Sets the preview information: url, title, description, image, type, etc.
             */
            public void setPreview(ConversationArea.Preview preview) {
                this.preview = preview;
            }

            /**
             * Sets the shared items.
             */
            public void setSharedItems(List<ConversationArea.Action.SharedItem> sharedItems) {
                this.sharedItems = sharedItems;
            }

            /**
             * Sets the subject of the content.
             */
            public void setSubject(String subject) {
                this.subject = subject;
            }

            /**
             * The builder comes from TextHelper.newBuilder. Fields are written in the same order
             * equals checks them, with convId last.
             */
            @Override
            public String toString() {
                StringBuilder sb = TextHelper.newBuilder("UpdateTextItem{itemId=");
                sb.append(this.itemId);
                sb.append(", contentType=");
                sb.append(this.contentType);
                sb.append(", subject=");
                sb.append(this.subject);
                sb.append(", content=");
                sb.append(this.content);
                sb.append(", attachmentMetaData=");
                sb.append(this.attachmentMetaData);
                sb.append(", preview=");
                sb.append(this.preview);
                sb.append(", clustered=");
                sb.append(this.clustered);
                sb.append(", externalAttachmentMetaData=");
                sb.append(this.externalAttachmentMetaData);
                sb.append(", mentionedUsers=");
                sb.append(this.mentionedUsers);
                sb.append(", formMetaData=");
                sb.append(this.formMetaData);
                sb.append(", conceptboards=");
                sb.append(this.conceptboards);
                sb.append(", sharedItems=");
                sb.append(this.sharedItems);
                sb.append("convId=");
                sb.append(this.convId);
                return sb.toString();
            }
        }
    }

    /**
     * Attachment metadata information.
     */
    public static final class Attachment implements Serializable {
        /**
         * Metadata of one attached file: its file id, name, MIME type, byte size and the id of the
         * item it belongs to. Strings default to null and size to 0.
         */
        private String fileId;
        private String fileName;
        private String mimeType;
        private long size;
        private String itemId;

        /**
         * Identity first, then null, then the exact class, then the fields in declaration order;
         * the first mismatch returns false.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other == null) {
                return false;
            }
            if (Attachment.class != other.getClass()) {
                return false;
            }
            final Attachment that = (Attachment) other;
            if (this.fileId != null ? !this.fileId.equals(that.fileId) : that.fileId != null) {
                return false;
            }
            if (this.fileName != null ? !this.fileName.equals(that.fileName) : that.fileName != null) {
                return false;
            }
            if (this.mimeType != null ? !this.mimeType.equals(that.mimeType) : that.mimeType != null) {
                return false;
            }
            // size is a primitive long, so it is compared directly and an unset size equals 0.
            if (this.size != that.size) {
                return false;
            }
            if (this.itemId != null ? !this.itemId.equals(that.itemId) : that.itemId != null) {
                return false;
            }
            return true;
        }

        /**
         * Returns the ID of the attached file.
         */
        public String getFileId() {
            return this.fileId;
        }

        /**
         * Returns the name of the attached file.
         */
        public String getFileName() {
            return this.fileName;
        }

        /**
         * Returns the ID of the attachment's item.
         */
        public String getItemId() {
            return this.itemId;
        }

        /**
         * Returns the mime type of the attached file.
         */
        public String getMimeType() {
            return this.mimeType;
        }

        /**
         * Returns the size of the attached file.
         */
        public long getSize() {
            return this.size;
        }

        /**
         * Starts from 1 and folds fileId, fileName, mimeType, size and itemId with 31, the same
         * fields equals uses.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.fileId == null ? 0 : this.fileId.hashCode());
            result = 31 * result + (this.fileName == null ? 0 : this.fileName.hashCode());
            result = 31 * result + (this.mimeType == null ? 0 : this.mimeType.hashCode());
            // Folds the long into an int by XOR-ing its high and low 32 bits, the same result
            // Long.hashCode gives. Worked example: size 5 gives 5, and size 4294967296 (2^32) has
            // high word 1 and low word 0, so it gives 1.
            result = 31 * result + (int) (this.size ^ (this.size >>> 32));
            result = 31 * result + (this.itemId == null ? 0 : this.itemId.hashCode());
            return result;
        }

        /**
         * Sets the ID of the attached file.
         */
        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        /**
         * Sets the name of the attached file.
         */
        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        /**
         * Sets the ID of the attachment's item.
         */
        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        /**
         * Sets the mime type of the attached file.
         */
        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        /**
         * Sets the size of the attached file.
         */
        public void setSize(long size) {
            this.size = size;
        }

        /**
         * Writes the five fields in declaration order; size is printed as a decimal long.
         */
        @Override
        public String toString() {
            StringBuilder sb = TextHelper.newBuilder("Attachment{fileId=");
            sb.append(this.fileId);
            sb.append(", fileName=");
            sb.append(this.fileName);
            sb.append(", mimeType=");
            sb.append(this.mimeType);
            sb.append(", size=");
            sb.append(this.size);
            sb.append("itemId=");
            sb.append(this.itemId);
            return sb.toString();
        }
    }

    /**
     * A conceptboard link: a title and a board URL, both strings that may be null.
     */
    public static final class Conceptboard implements Serializable {
        private String title;
        private String boardUrl;

        /**
         * Identity first, then null and the exact class, then title and boardUrl null-safely.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other == null) {
                return false;
            }
            if (Conceptboard.class != other.getClass()) {
                return false;
            }
            final Conceptboard that = (Conceptboard) other;
            if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
                return false;
            }
            if (this.boardUrl != null ? !this.boardUrl.equals(that.boardUrl) : that.boardUrl != null) {
                return false;
            }
            return true;
        }

        /**
         * Returns the URL of the conceptboard.
         */
        public String getBoardUrl() {
            return this.boardUrl;
        }

        /**
         * Returns the title of the conceptboard.
         */
        public String getTitle() {
            return this.title;
        }

        /**
         * Worked example: both fields null gives 31 * (31 * 1 + 0) + 0 = 961. Title "a" (97) with
         * boardUrl null gives 31 * (31 + 97) = 3,968.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.title == null ? 0 : this.title.hashCode());
            result = 31 * result + (this.boardUrl == null ? 0 : this.boardUrl.hashCode());
            return result;
        }

        /**
         * Sets the URL of the conceptboard.
         */
        public void setBoardUrl(String boardUrl) {
            this.boardUrl = boardUrl;
        }

        /**
         * Sets the title of the conceptboard.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Writes title, then boardUrl.
         */
        @Override
        public String toString() {
            StringBuilder sb = TextHelper.newBuilder("Conceptboard{title=");
            sb.append(this.title);
            sb.append("boardUrl=");
            sb.append(this.boardUrl);
            return sb.toString();
        }
    }

    /**
     * Metadata of attachments coming from external sources.
     */
    public static final class ExternalAttachment implements Serializable {
        /**
         * The wrapped Attachment carries the file metadata. Its equals and hashCode are used here,
         * so two external attachments match only when their Attachment fields match as well.
         */
        private ConversationArea.Attachment attachment;
        /**
         * The storage source, compared with == in equals; fromValue maps its int code back to a
         * constant.
         */
        private Type type;
        private String downloadLocation;
        private String previewLocation;
        private String shareLinkToken;

        /**
         * Identity first, then null and the exact class, then the five fields in declaration
         * order.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other == null) {
                return false;
            }
            if (ExternalAttachment.class != other.getClass()) {
                return false;
            }
            final ExternalAttachment that = (ExternalAttachment) other;
            // A deep comparison through Attachment.equals, covering fileId, fileName, mimeType,
            // size and itemId.
            if (this.attachment != null ? !this.attachment.equals(that.attachment) : that.attachment != null) {
                return false;
            }
            if (this.type != that.type) {
                return false;
            }
            if (this.downloadLocation != null ? !this.downloadLocation.equals(that.downloadLocation) : that.downloadLocation != null) {
                return false;
            }
            if (this.previewLocation != null ? !this.previewLocation.equals(that.previewLocation) : that.previewLocation != null) {
                return false;
            }
            if (this.shareLinkToken != null ? !this.shareLinkToken.equals(that.shareLinkToken) : that.shareLinkToken != null) {
                return false;
            }
            return true;
        }

        /**
         * Returns the attachment metadata.
         */
        public ConversationArea.Attachment getAttachment() {
            return this.attachment;
        }

        /**
         * Returns the URL to download the attachment file.
         */
        public String getDownloadLocation() {
            return this.downloadLocation;
        }

        /**
         * Returns the URL to preview the attachment file.
         */
        public String getPreviewLocation() {
            return this.previewLocation;
        }

        /**
         * Returns the share link token.
         */
        public String getShareLinkToken() {
            return this.shareLinkToken;
        }

        /**
         * Returns the type of the external attachment.
         */
        public Type getType() {
            return this.type;
        }

        /**
         * Includes the nested Attachment's hashCode, so changing any of the attachment's fields
         * after this object is placed in a hash set or map changes its hash.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.attachment == null ? 0 : this.attachment.hashCode());
            result = 31 * result + (this.type == null ? 0 : this.type.hashCode());
            result = 31 * result + (this.downloadLocation == null ? 0 : this.downloadLocation.hashCode());
            result = 31 * result + (this.previewLocation == null ? 0 : this.previewLocation.hashCode());
            result = 31 * result + (this.shareLinkToken == null ? 0 : this.shareLinkToken.hashCode());
            return result;
        }

        /**
         * Sets the attachment metadata.
         */
        public void setAttachment(ConversationArea.Attachment attachment) {
            this.attachment = attachment;
        }

        /**
         * Sets the URL to download the attachment file.
         */
        public void setDownloadLocation(String downloadLocation) {
            this.downloadLocation = downloadLocation;
        }

        /**
         * Sets the URL to preview the attachment file.
         */
        public void setPreviewLocation(String previewLocation) {
            this.previewLocation = previewLocation;
        }

        /**
         * Sets the share link token.
         */
        public void setShareLinkToken(String shareLinkToken) {
            this.shareLinkToken = shareLinkToken;
        }

        /**
         * Sets the type of the external attachment.
         */
        public void setType(Type type) {
            this.type = type;
        }

        /**
         * The nested attachment is written through Attachment.toString, followed by type,
         * downloadLocation, previewLocation and shareLinkToken.
         */
        @Override
        public String toString() {
            StringBuilder sb = TextHelper.newBuilder("ExternalAttachment{attachment=");
            sb.append(this.attachment);
            sb.append(", type=");
            sb.append(this.type);
            sb.append(", downloadLocation=");
            sb.append(this.downloadLocation);
            sb.append(", previewLocation=");
            sb.append(this.previewLocation);
            sb.append("shareLinkToken=");
            sb.append(this.shareLinkToken);
            return sb.toString();
        }

        /**
         * Types of external attachments.
         */
        public enum Type {
            /**
             * Codes run from 1 to 6 in declaration order; getValue and fromValue convert between a
             * constant and its code.
             */
            BOX(1),
            OPEN_XCHANGE(2),
            GOOGLE_DRIVE(3),
            SYNCPLICITY(4),
            ONE_DRIVE(5),
            MS_SHAREPOINT(6);
            /**
             * Set once by the private constructor for each constant.
             */
            private int value;

            private Type(int value) {
                this.value = value;
            }

            /**
             * Worked examples: fromValue(3) returns GOOGLE_DRIVE and fromValue(6) returns
             * MS_SHAREPOINT, while 0, 7 and any negative code return null, so callers must check
             * for null.
             */
            public static Type fromValue(int value) {
                switch (value) {
                    case 1 :
                        return Type.BOX;

                    case 2 :
                        return Type.OPEN_XCHANGE;

                    case 3 :
                        return Type.GOOGLE_DRIVE;

                    case 4 :
                        return Type.SYNCPLICITY;

                    case 5 :
                        return Type.ONE_DRIVE;

                    case 6 :
                        return Type.MS_SHAREPOINT;

                    default :
                        return null;
                }
            }

            public int getValue() {
                return this.value;
            }
        }
    }

    /**
     * Call-journal filters with fixed codes 1 to 7, from ALL through UNHEARD_VOICEMAILS; getValue
     * and fromValue convert between a constant and its code.
     */
    public enum JournalFilter {
        ALL(1),
        MISSED(2),
        DIALED(3),
        RECEIVED(4),
        DIVERTED(5),
        VOICEMAILS(6),
        UNHEARD_VOICEMAILS(7);
        private int value;

        private JournalFilter(int value) {
            this.value = value;
        }

        /**
         * Worked examples: fromValue(6) returns VOICEMAILS and fromValue(7) returns
         * UNHEARD_VOICEMAILS; 0, 8 and anything else return null.
         */
        public static JournalFilter fromValue(int value) {
            switch (value) {
                case 1 :
                    return JournalFilter.ALL;

                case 2 :
                    return JournalFilter.MISSED;

                case 3 :
                    return JournalFilter.DIALED;

                case 4 :
                    return JournalFilter.RECEIVED;

                case 5 :
                    return JournalFilter.DIVERTED;

                case 6 :
                    return JournalFilter.VOICEMAILS;

                case 7 :
                    return JournalFilter.UNHEARD_VOICEMAILS;

                default :
                    return null;
            }
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Preview information of the shared URL.
     */
    public static final class Preview implements Serializable {
        /**
         * Seven strings describing a link preview. All of them may be null, and none is checked or
         * parsed here.
         */
        private String srcURL;
        private String type;
        private String title;
        private String description;
        private String imageURI;
        private String html;
        private String provider;

        /**
         * Identity first, then null and the exact class, then each of the seven strings
         * null-safely, in declaration order.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other == null) {
                return false;
            }
            if (Preview.class != other.getClass()) {
                return false;
            }
            final Preview that = (Preview) other;
            if (this.srcURL != null ? !this.srcURL.equals(that.srcURL) : that.srcURL != null) {
                return false;
            }
            if (this.type != null ? !this.type.equals(that.type) : that.type != null) {
                return false;
            }
            if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
                return false;
            }
            if (this.description != null ? !this.description.equals(that.description) : that.description != null) {
                return false;
            }
            if (this.imageURI != null ? !this.imageURI.equals(that.imageURI) : that.imageURI != null) {
                return false;
            }
            if (this.html != null ? !this.html.equals(that.html) : that.html != null) {
                return false;
            }
            if (this.provider != null ? !this.provider.equals(that.provider) : that.provider != null) {
                return false;
            }
            return true;
        }

        /**
         * Returns the description of the shared URL.
         */
        public String getDescription() {
            return this.description;
        }

        /**
         * Returns the HTML of the shared URL.
         */
        public String getHtml() {
            return this.html;
        }

        /**
         * Returns the Image URI of the shared URL.
         */
        public String getImageURI() {
            return this.imageURI;
        }

        /**
         * Returns the provider of the url you shared
         */
        public String getProvider() {
            return this.provider;
        }

        /**
         * Returns the source URL of the shared URL.
         */
        public String getSrcURL() {
            return this.srcURL;
        }

        /**
         * Returns the title of the shared URL.
         */
        public String getTitle() {
            return this.title;
        }

        /**
         * Returns the Type of the shared URL.
         */
        public String getType() {
            return this.type;
        }

        /**
         * Folds the seven strings from 1 with 31, in the same order equals uses. With every field
         * null the result is 31^7, which wraps in int arithmetic; that wrap is harmless.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.srcURL == null ? 0 : this.srcURL.hashCode());
            result = 31 * result + (this.type == null ? 0 : this.type.hashCode());
            result = 31 * result + (this.title == null ? 0 : this.title.hashCode());
            result = 31 * result + (this.description == null ? 0 : this.description.hashCode());
            result = 31 * result + (this.imageURI == null ? 0 : this.imageURI.hashCode());
            result = 31 * result + (this.html == null ? 0 : this.html.hashCode());
            result = 31 * result + (this.provider == null ? 0 : this.provider.hashCode());
            return result;
        }

        /**
         * Sets the description of the shared URL.
         */
        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Sets the HTML of the shared URL.
         */
        public void setHtml(String html) {
            this.html = html;
        }

        /**
         * Sets the Image URI of the shared URL.
         */
        public void setImageURI(String imageURI) {
            this.imageURI = imageURI;
        }

        /**
         * Sets the provider of the url you shared
         */
        public void setProvider(String provider) {
            this.provider = provider;
        }

        /**
         * Sets the source URL of the shared URL.
         */
        public void setSrcURL(String srcURL) {
            this.srcURL = srcURL;
        }

        /**
         * Sets the title of the shared URL.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Sets the Type of the shared URL.
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * Writes srcURL, type, title, description, imageURI, html and provider in declaration
         * order.
         */
        @Override
        public String toString() {
            StringBuilder sb = TextHelper.newBuilder("Preview{srcURL=");
            sb.append(this.srcURL);
            sb.append(", type=");
            sb.append(this.type);
            sb.append(", title=");
            sb.append(this.title);
            sb.append(", description=");
            sb.append(this.description);
            sb.append(", imageURI=");
            sb.append(this.imageURI);
            sb.append(", html=");
            sb.append(this.html);
            sb.append("provider=");
            sb.append(this.provider);
            return sb.toString();
        }
    }

    /**
     * Namespace for result holders. The private constructor prevents instances, and the nested
     * results are static classes.
     */
    public static final class Result {
        private Result() {
        }

        /**
         * One page of participants. It holds the list and two pointers, one for fetching the next
         * page and one for the previous page, plus two flags saying whether more entries exist in
         * each direction.
         */
        public static final class GetConversationParticipantsResult implements Serializable
        {
            /**
             * Defaults to the immutable empty list, so a result that never received participants
             * still returns a list rather than null.
             */
            private List<ConversationParticipant> participants = Collections.emptyList();
            private String searchPointer;
            private String searchPointerPrevious;
            private Boolean hasMore;
            private Boolean hasMorePrevious;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // getClass() must match exactly; because the class is final, this is the same test
                // as instanceof for non-null arguments.
                if (o == null || getClass() != o.getClass()) return false;

                GetConversationParticipantsResult that = (GetConversationParticipantsResult) o;

                if (participants != null ? !participants.equals(that.participants) : that.participants != null) return false;
                if (searchPointer != null ? !searchPointer.equals(that.searchPointer) : that.searchPointer != null) return false;
                if (searchPointerPrevious != null ? !searchPointerPrevious.equals(that.searchPointerPrevious) : that.searchPointerPrevious != null)
                    return false;
                if (hasMore != null ? !hasMore.equals(that.hasMore) : that.hasMore != null) return false;
                // Compares the last field and returns that comparison directly; null equals only
                // null.
                return hasMorePrevious != null ? hasMorePrevious.equals(that.hasMorePrevious) : that.hasMorePrevious == null;

            }

            /**
             * @return true, when there are more participants after the current set of results
             */
            public boolean getHasMore() {
                // The null check runs before the ternary unboxes hasMore, which would otherwise
                // throw NullPointerException; both null and FALSE read as false.
                return hasMore == null ? false : hasMore;
            }

            /**
             * @return true, when there are more participants before the current set of results
             */
            public boolean getHasMorePrevious() {
                // Same null-before-unboxing pattern as getHasMore, applied to hasMorePrevious.
                return hasMorePrevious == null ? false : hasMorePrevious;
            }

            /**
             * the list of participants for a given conversation
             */
            public List<ConversationParticipant> getParticipants() {
                return participants;
            }

            /**
             * next search pointer for further requests with search direction NEXT.
             */
            public String getSearchPointer() {
                return searchPointer;
            }

            /**
             * next search pointer for further requests with search direction PREVIOUS.
             */
            public String getSearchPointerPrevious() {
                return searchPointerPrevious;
            }

            /**
             * Starts at 31 + h(participants), which equals 31 * 1 + h, then folds the other four
             * fields with 31. A fresh instance gives (((32 * 31) * 31) * 31) * 31 = 29,552,672,
             * since the empty list adds 1 and each null adds 0.
             */
            @Override
            public int hashCode() {
                int result = 31 + (participants != null ? participants.hashCode() : 0);
                result = 31 * result + (searchPointer != null ? searchPointer.hashCode() : 0);
                result = 31 * result + (searchPointerPrevious != null ? searchPointerPrevious.hashCode() : 0);
                result = 31 * result + (hasMore != null ? hasMore.hashCode() : 0);
                result = 31 * result + (hasMorePrevious != null ? hasMorePrevious.hashCode() : 0);
                return result;
            }

            /**
             * @param hasMore true, when there are more participants after the current set of results
             */
            public void setHasMore(Boolean hasMore) {
                // Accepts null, which makes getHasMore report false while equals still tells null
                // apart from FALSE.
                this.hasMore = hasMore;
            }

            /**
             * @param hasMorePrevious true, when there are more participants before the current set of results
             */
            public void setHasMorePrevious(Boolean hasMorePrevious) {
                this.hasMorePrevious = hasMorePrevious;
            }

            /**
             * @param participants the list of participants for a given conversation
             */
            public void setParticipants(List<ConversationParticipant> participants) {
                this.participants = participants;
            }

            /**
             * @param searchPointer next search pointer for further requests with search direction NEXT.
             */
            public void setSearchPointer(String searchPointer) {
                this.searchPointer = searchPointer;
            }

            /**
             * @param searchPointerPrevious next search pointer for further requests with search direction PREVIOUS.
             */
            public void setSearchPointerPrevious(String searchPointerPrevious) {
                this.searchPointerPrevious = searchPointerPrevious;
            }

            @Override
            public String toString() {
                // The builder comes from TextHelper.newBuilderString and is typed as
                // StringBuilder; the five fields follow in declaration order.
                final StringBuilder sb = TextHelper.newBuilderString("GetConversationParticipantsResult{");
                sb.append("participants=").append(participants);
                sb.append(", searchPointer=").append(searchPointer);
                sb.append(", searchPointerPrevious=").append(searchPointerPrevious);
                sb.append(", hasMore=").append(hasMore);
                sb.append("hasMorePrevious=").append(hasMorePrevious);
                return sb.toString();
            }
        }

        /**
         * A list of conversation topics plus a flag that reports whether older topics exist.
         */
        public static final class GetConversationTopicsResult implements Serializable
        {
            private List<ConversationTopic> conversationTopics = Collections.emptyList();
            private Boolean hasOlderTopics;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // An exact-class check; on a match, the list compares element by element and the
                // flag through Boolean.equals.
                if (o == null || getClass() != o.getClass()) return false;

                GetConversationTopicsResult that = (GetConversationTopicsResult) o;

                if (conversationTopics != null ? !conversationTopics.equals(that.conversationTopics) : that.conversationTopics != null)
                    return false;
                return hasOlderTopics != null ? hasOlderTopics.equals(that.hasOlderTopics) : that.hasOlderTopics == null;

            }

            public List<ConversationTopic> getConversationTopics() {
                return conversationTopics;
            }

            /**
             * Unboxes only after the null check; an unset flag reads as false.
             */
            public boolean getHasOlderTopics() {
                return hasOlderTopics == null ? false : hasOlderTopics;
            }

            /**
             * Worked example for a fresh instance: the empty list hashes to 1, so 31 + 1 = 32, and
             * a null flag then gives 32 * 31 + 0 = 992.
             */
            @Override
            public int hashCode() {
                int result = 31 + (conversationTopics != null ? conversationTopics.hashCode() : 0);
                result = 31 * result + (hasOlderTopics != null ? hasOlderTopics.hashCode() : 0);
                return result;
            }

            /**
             * Stores the caller's list as is; null is allowed and then compares equal only to
             * another null list.
             */
            public void setConversationTopics(List<ConversationTopic> conversationTopics) {
                this.conversationTopics = conversationTopics;
            }

            public void setHasOlderTopics(Boolean hasOlderTopics) {
                this.hasOlderTopics = hasOlderTopics;
            }

            @Override
            public String toString() {
                // Writes the topic list, then the flag, each with its label.
                final StringBuilder sb = TextHelper.newBuilderString("GetConversationTopicsResult{");
                sb.append("conversationTopics=").append(conversationTopics);
                sb.append("hasOlderTopics=").append(hasOlderTopics);
                return sb.toString();
            }
        }

        /**
         * Details for joining a conversation: its id, a link, dial-in bridge numbers, two PINs, a
         * participant limit, the creator id, recording and moderation flags, SIP URIs, a test-call
         * PIN and a list of countries. Its equals comes last in the class, after toString.
         */
        public static final class GetJoinDetailsResult implements Serializable
        {
            private String conversationId;
            private String link;
            private List<BridgeNumber> bridgeNumbers = Collections.emptyList();
            private String tenantPIN;
            private String sessionPIN;
            /**
             * A primitive, so it reads 0 until set; hashCode adds it unchanged and equals compares
             * it with ==.
             */
            private int maxNumberOfParticipants;
            private String conversationCreatorId;
            /**
             * Both permission flags are wrappers, so they can be null for "not sent"; their
             * getters read null as false.
             */
            private Boolean isRecordingAllowed;
            private Boolean isModerationAllowed;
            /**
             * List<?> leaves the element type open; sipUris and countries default to the immutable
             * empty list.
             */
            private List<?> sipUris = Collections.emptyList();
            private String vrsTestCallPin;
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
                // Null is checked before unboxing; an absent flag reads as false.
                return isModerationAllowed == null ? false : isModerationAllowed;
            }

            /**
             * @return determines if all participants are allowed to record the call
             */
            public boolean getIsRecordingAllowed() {
                // Same pattern as the moderation getter: null or FALSE reads as false.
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

            /**
             * Folds all twelve fields with 31, starting at 31 + h(conversationId), the same fields
             * equals checks and in the same order. maxNumberOfParticipants is added as a raw int.
             */
            @Override
            public int hashCode() {
                int result = 31 + (conversationId != null ? conversationId.hashCode() : 0);
                result = 31 * result + (link != null ? link.hashCode() : 0);
                result = 31 * result + (bridgeNumbers != null ? bridgeNumbers.hashCode() : 0);
                result = 31 * result + (tenantPIN != null ? tenantPIN.hashCode() : 0);
                result = 31 * result + (sessionPIN != null ? sessionPIN.hashCode() : 0);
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
                // Stores the given list without a copy; replace the list here rather than adding
                // to the default empty one.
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
                // No range check: 0 and negative values are stored as given.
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

            /**
             * Writes the twelve fields in declaration order, PINs included, so this text carries
             * the PIN values wherever it is printed.
             */
            @Override
            public String toString() {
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
             * Exact-class check first. The twelve fields are then compared in declaration order,
             * and the first mismatch returns false.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                GetJoinDetailsResult that = (GetJoinDetailsResult) o;

                if (conversationId != null ? !conversationId.equals(that.conversationId) : that.conversationId != null)
                    return false;
                if (link != null ? !link.equals(that.link) : that.link != null) return false;
                if (bridgeNumbers != null ? !bridgeNumbers.equals(that.bridgeNumbers) : that.bridgeNumbers != null) return false;
                if (tenantPIN != null ? !tenantPIN.equals(that.tenantPIN) : that.tenantPIN != null) return false;
                if (sessionPIN != null ? !sessionPIN.equals(that.sessionPIN) : that.sessionPIN != null) return false;
                // maxNumberOfParticipants is compared as a primitive int.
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
                // countries is the last field; its comparison result is returned directly.
                return countries != null ? countries.equals(that.countries) : that.countries == null;

            }

            /**
             * One dial-in number for a conversation, with its locale, type, country, display name,
             * a most-used flag, language resource name, tel URI and resource name.
             */
            public static final class BridgeNumber implements Serializable
            {
                private String bridgeNumber;
                /**
                 * This is net.mirivio.protobuf.common.Locale from the imports, not
                 * java.util.Locale; equals compares it with ==.
                 */
                private Locale locale;
                private BridgeNumberType type;
                private String country;
                private String name;
                /**
                 * A wrapper flag; getIsMostUsed reads null as false, while equals and hashCode
                 * tell null apart from FALSE.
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
                    // Checks for null before unboxing; an unset flag reads as false.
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

                /**
                 * Folds the nine fields with 31, starting at 31 + h(bridgeNumber); locale and type
                 * contribute their own hashCode.
                 */
                @Override
                public int hashCode() {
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
                    // Writes the nine fields in declaration order with their labels.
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

                /**
                 * Exact-class check. locale and type are compared with ==, and the strings and
                 * isMostUsed null-safely.
                 */
                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (o == null || getClass() != o.getClass()) return false;

                    BridgeNumber that = (BridgeNumber) o;

                    if (bridgeNumber != null ? !bridgeNumber.equals(that.bridgeNumber) : that.bridgeNumber != null) return false;
                    if (locale != that.locale) return false;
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
                 * Bridge number kinds with codes 0 to 2. Unlike the other value enums in this
                 * class, the codes start at 0, so 0 maps to TOLL instead of to null.
                 */
                public enum BridgeNumberType
                {
                    TOLL (0),
                    TOLL_FREE (1),
                    LOCAL (2);

                    private int value;

                    private BridgeNumberType(final int value) {
                        this.value = value;
                    }

                    public int getValue() {return this.value;}

                    /**
                     * Worked examples: 0 returns TOLL, 1 TOLL_FREE and 2 LOCAL, while 3, -1 and
                     * any other code return null.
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

        /**
         * Namespace for teaser-message types. The private constructor prevents instances, and the
         * nested types are used on their own.
         */
        public static final class GetTeaserMessagesResult {
            private GetTeaserMessagesResult() {
            }

            /**
             * Result codes 1 to 4 for a teaser lookup, from OK through BACKEND_ERROR.
             */
            public enum ResultCode
            {

                OK(1),
                NOT_TEASER_RELEVANT(2),
                NOT_FOUND(3),
                BACKEND_ERROR(4);
                private int value;

                /**
                 * Without a modifier, an enum constructor is still private; each constant stores
                 * its code here.
                 */
                ResultCode(final int value) {
                    this.value = value;
                }

                public int getValue() { return value; }

                /**
                 * This switch has no default branch. Any code other than 1 to 4, such as 0 or 5,
                 * falls out of the switch and reaches the null return below.
                 */
                static public ResultCode fromValue(int value)
                {
                    switch (value)
                    {
                        case 1:
                            return OK;
                        case 2:
                            return NOT_TEASER_RELEVANT;
                        case 3:
                            return NOT_FOUND;
                        case 4:
                            return BACKEND_ERROR;
                    }

                    return null;
                }
            }

            /**
             * A teaser for one conversation item. It holds a result code, the item and
             * conversation ids, the conversation type and topic, creator details, a creation time,
             * the teaser type and, for text, its TextMessageData.
             */
            public static final class TeaserMessage implements Serializable
            {
                private Conversation.ConversationType conversationType;
                private Boolean isTelephony;
                private ConversationArea.Result.GetTeaserMessagesResult.ResultCode code;
                private String itemId;
                private String convId;
                private String topic;
                private String creatorName;
                /**
                 * A primitive long that reads 0 until set; hashCode folds it to an int, and equals
                 * compares it with ==.
                 */
                private long creationTime;
                private ConversationArea.Result.GetTeaserMessagesResult.TeaserMessageType type;
                private ConversationArea.Result.GetTeaserMessagesResult.TextMessageData textMessageData;
                private String creatorId;
                private String creatorAvatarImageId;

                public boolean equals(Object obj)
                {
                    if (this == obj)
                    {
                        return true;
                    }
                    else if ((obj == null) || (obj.getClass() != TeaserMessage.class))
                    {
                        return false;
                    }
                    TeaserMessage other = (TeaserMessage)obj;
                    // code, conversationType and type are compared with ==, so only the same
                    // instance or null on both sides passes.
                    if (this.code != other.code)
                    {
                        return false;
                    }
                    if ((this.itemId != null) ? !this.itemId.equals(other.itemId) : other.itemId != null)
                    {
                        return false;
                    }
                    if ((this.convId != null) ? !this.convId.equals(other.convId) : other.convId != null)
                    {
                        return false;
                    }
                    if (this.conversationType != other.conversationType)
                    {
                        return false;
                    }
                    if ((this.topic != null) ? !this.topic.equals(other.topic) : other.topic != null)
                    {
                        return false;
                    }
                    if ((this.creatorName != null) ? !this.creatorName.equals(other.creatorName) : other.creatorName != null)
                    {
                        return false;
                    }
                    if (this.creationTime != other.creationTime)
                    {
                        return false;
                    }
                    if (this.type != other.type)
                    {
                        return false;
                    }
                    // A deep comparison through TextMessageData.equals, covering all four of its
                    // fields.
                    if ((this.textMessageData != null) ? !this.textMessageData.equals(other.textMessageData) : other.textMessageData != null)
                    {
                        return false;
                    }
                    if ((this.isTelephony != null) ? !this.isTelephony.equals(other.isTelephony) : other.isTelephony != null)
                    {
                        return false;
                    }
                    if ((this.creatorId != null) ? !this.creatorId.equals(other.creatorId) : other.creatorId != null)
                    {
                        return false;
                    }
                    if ((this.creatorAvatarImageId != null) ? !this.creatorAvatarImageId.equals(other.creatorAvatarImageId) : other.creatorAvatarImageId != null)
                    {
                        return false;
                    }
                    return true;
                }

                public ConversationArea.Result.GetTeaserMessagesResult.ResultCode getCode()
                {
                    return this.code;
                }

                public String getConvId()
                {
                    return this.convId;
                }

                public Conversation.ConversationType getConversationType()
                {
                    return this.conversationType;
                }

                public long getCreationTime()
                {
                    return this.creationTime;
                }

                public String getCreatorAvatarImageId()
                {
                    return this.creatorAvatarImageId;
                }

                public String getCreatorId()
                {
                    return this.creatorId;
                }

                public String getCreatorName()
                {
                    return this.creatorName;
                }

                /**
                 * Null is checked before unboxing; an unset flag reads as false.
                 */
                public boolean getIsTelephony()
                {
                    return this.isTelephony == null ? false : this.isTelephony;
                }

                public String getItemId()
                {
                    return this.itemId;
                }

                public ConversationArea.Result.GetTeaserMessagesResult.TextMessageData getTextMessageData()
                {
                    return this.textMessageData;
                }

                public String getTopic()
                {
                    return this.topic;
                }

                public ConversationArea.Result.GetTeaserMessagesResult.TeaserMessageType getType()
                {
                    return this.type;
                }

                /**
                 * Folds the twelve fields with 31 in the order equals checks them, starting at 31
                 * + h(code).
                 */
                public int hashCode()
                {
                    int hash = 31 + (this.code == null ? 0 : this.code.hashCode());
                    hash = hash * 31 + (this.itemId == null ? 0 : this.itemId.hashCode());
                    hash = hash * 31 + (this.convId == null ? 0 : this.convId.hashCode());
                    hash = hash * 31 + (this.conversationType == null ? 0 : this.conversationType.hashCode());
                    hash = hash * 31 + (this.topic == null ? 0 : this.topic.hashCode());
                    hash = hash * 31 + (this.creatorName == null ? 0 : this.creatorName.hashCode());
                    // >>> binds tighter than ^, so this is creationTime ^ (creationTime >>> 32),
                    // the same folding as Long.hashCode. Worked example: creationTime 1 gives 1,
                    // and 2^32 gives 1 as well.
                    hash = hash * 31 + (int)(this.creationTime ^ this.creationTime >>> 32);
                    hash = hash * 31 + (this.type == null ? 0 : this.type.hashCode());
                    hash = hash * 31 + (this.textMessageData == null ? 0 : this.textMessageData.hashCode());
                    hash = hash * 31 + (this.isTelephony == null ? 0 : this.isTelephony.hashCode());
                    hash = hash * 31 + (this.creatorId == null ? 0 : this.creatorId.hashCode());
                    hash = hash * 31 + (this.creatorAvatarImageId == null ? 0 : this.creatorAvatarImageId.hashCode());
                    return hash;
                }

                public void setCode(ConversationArea.Result.GetTeaserMessagesResult.ResultCode code)
                {
                    this.code = code;
                }

                public void setConvId(String convId)
                {
                    this.convId = convId;
                }

                public void setConversationType(Conversation.ConversationType conversationType)
                {
                    this.conversationType = conversationType;
                }

                public void setCreationTime(long creationTime)
                {
                    this.creationTime = creationTime;
                }

                public void setCreatorAvatarImageId(String creatorAvatarImageId)
                {
                    this.creatorAvatarImageId = creatorAvatarImageId;
                }

                public void setCreatorId(String creatorId)
                {
                    this.creatorId = creatorId;
                }

                public void setCreatorName(String creatorName)
                {
                    this.creatorName = creatorName;
                }

                public void setIsTelephony(Boolean isTelephony)
                {
                    this.isTelephony = isTelephony;
                }

                public void setItemId(String itemId)
                {
                    this.itemId = itemId;
                }

                public void setTextMessageData(ConversationArea.Result.GetTeaserMessagesResult.TextMessageData textMessageData)
                {
                    this.textMessageData = textMessageData;
                }

                public void setTopic(String topic)
                {
                    this.topic = topic;
                }

                public void setType(ConversationArea.Result.GetTeaserMessagesResult.TeaserMessageType type)
                {
                    this.type = type;
                }

                /**
                 * Writes the fields in the order equals checks them, separating most of them with
                 * ", ".
                 */
                public String toString()
                {
                    StringBuilder sb = TextHelper.newBuilderString("TeaserMessage{");
                    sb.append("code=").append(this.code).append(", ");
                    sb.append("itemId=").append(this.itemId).append(", ");
                    sb.append("convId=").append(this.convId).append(", ");
                    sb.append("conversationType=").append(this.conversationType).append(", ");
                    sb.append("topic=").append(this.topic).append(", ");
                    sb.append("creatorName=").append(this.creatorName).append(", ");
                    sb.append("creationTime=").append(this.creationTime).append(", ");
                    sb.append("type=").append(this.type).append(", ");
                    sb.append("textMessageData=").append(this.textMessageData).append(", ");
                    sb.append("isTelephony=").append(this.isTelephony).append(", ");
                    sb.append("creatorId=").append(this.creatorId).append("creatorAvatarImageId=").append(this.creatorAvatarImageId);
                    return sb.toString();
                }
            }

            /**
             * Teaser kinds with codes 1 to 3: TEXT, MISSED_CALL and DELETED_ITEM.
             */
            public enum TeaserMessageType
            {
                TEXT(1), MISSED_CALL(2), DELETED_ITEM(3);

                private int value;

                private TeaserMessageType(int value)
                {
                    this.value = value;
                }

                /**
                 * 1 returns TEXT, 2 MISSED_CALL and 3 DELETED_ITEM; every other code returns null
                 * from the default branch.
                 */
                public static TeaserMessageType fromValue(int value)
                {
                    switch (value)
                    {
                        case 1 :
                        {
                            return TEXT;
                        }
                        case 2 :
                        {
                            return MISSED_CALL;
                        }
                        case 3 :
                        {
                            return DELETED_ITEM;
                        }
                        default :
                        {
                            return null;
                        }
                    }
                }

                public int getValue()
                {
                    return this.value;
                }
            }

            /**
             * Text details for a teaser: a teaser text, the attachment count, a subject and the
             * parent item id.
             */
            public static final class TextMessageData implements Serializable
            {
                private String teaserText;
                /**
                 * A primitive that reads 0 until set; equals compares it as an int and hashCode
                 * adds it unchanged.
                 */
                private int attachmentCount;
                private String subject;
                private String parentItemId;

                /**
                 * Identity first, then null and the exact class, then the four fields in
                 * declaration order.
                 */
                public boolean equals(Object obj)
                {
                    if (this == obj)
                    {
                        return true;
                    }
                    else if ((obj == null) || (obj.getClass() != TextMessageData.class))
                    {
                        return false;
                    }
                    TextMessageData other = (TextMessageData)obj;
                    if ((this.teaserText != null) ? !this.teaserText.equals(other.teaserText) : other.teaserText != null)
                    {
                        return false;
                    }
                    if (this.attachmentCount != other.attachmentCount)
                    {
                        return false;
                    }
                    if ((this.subject != null) ? !this.subject.equals(other.subject) : other.subject != null)
                    {
                        return false;
                    }
                    if ((this.parentItemId != null) ? !this.parentItemId.equals(other.parentItemId) : other.parentItemId != null)
                    {
                        return false;
                    }
                    return true;
                }

                public int getAttachmentCount()
                {
                    return this.attachmentCount;
                }

                public String getParentItemId()
                {
                    return this.parentItemId;
                }

                public String getSubject()
                {
                    return this.subject;
                }

                public String getTeaserText()
                {
                    return this.teaserText;
                }

                /**
                 * Worked example: teaserText, subject and parentItemId null with attachmentCount 3
                 * gives 31 * (31 * (31 + 0) + 3) * 31 = 926,404.
                 */
                public int hashCode()
                {
                    int hash = 31 + (this.teaserText == null ? 0 : this.teaserText.hashCode());
                    hash = hash * 31 + this.attachmentCount;
                    hash = hash * 31 + (this.subject == null ? 0 : this.subject.hashCode());
                    hash = hash * 31 + (this.parentItemId == null ? 0 : this.parentItemId.hashCode());
                    return hash;
                }

                public void setAttachmentCount(int attachmentCount)
                {
                    this.attachmentCount = attachmentCount;
                }

                public void setParentItemId(String parentItemId)
                {
                    this.parentItemId = parentItemId;
                }

                public void setSubject(String subject)
                {
                    this.subject = subject;
                }

                public void setTeaserText(String teaserText)
                {
                    this.teaserText = teaserText;
                }

                /**
                 * Writes teaserText, attachmentCount, subject and parentItemId in that order.
                 */
                public String toString()
                {
                    StringBuilder sb = TextHelper.newBuilderString("TextMessageData{");
                    sb.append("teaserText=").append(this.teaserText).append(", ");
                    sb.append("attachmentCount=").append(this.attachmentCount).append(", ");
                    sb.append("subject=").append(this.subject).append("parentItemId=").append(this.parentItemId);
                    return sb.toString();
                }
            }
        }

        /**
         * One batch of thread comments as ConversationItem objects, plus a flag saying whether
         * more comments exist.
         */
        public static final class GetThreadCommentsResult implements Serializable
        {
            /**
             * Defaults to the immutable empty list, so a fresh result returns an empty list;
             * replace it through setComments.
             */
            private List<ConversationItem> comments = Collections.emptyList();
            private Boolean hasMoreComments;

            /**
             * Identity first, then null and the exact class; after that, comments compare element
             * by element and the flag through Boolean.equals.
             */
            public boolean equals(Object obj)
            {
                if (this == obj)
                {
                    return true;
                }
                else if ((obj == null) || (obj.getClass() != GetThreadCommentsResult.class))
                {
                    return false;
                }
                GetThreadCommentsResult other = (GetThreadCommentsResult)obj;
                if ((this.comments != null) ? !this.comments.equals(other.comments) : other.comments != null)
                {
                    return false;
                }
                if ((this.hasMoreComments != null) ? !this.hasMoreComments.equals(other.hasMoreComments) : other.hasMoreComments != null)
                {
                    return false;
                }
                return true;
            }

            public List<ConversationItem> getComments()
            {
                return this.comments;
            }

            /**
             * Checks for null before unboxing; null and FALSE both read as false.
             */
            public boolean getHasMoreComments()
            {
                return this.hasMoreComments == null ? false : this.hasMoreComments;
            }

            /**
             * Worked example for a fresh instance: the empty list adds 1, giving 32, and the null
             * flag then gives 32 * 31 = 992.
             */
            public int hashCode()
            {
                int hash = 31 + (this.comments == null ? 0 : this.comments.hashCode());
                hash = hash * 31 + (this.hasMoreComments == null ? 0 : this.hasMoreComments.hashCode());
                return hash;
            }

            public void setComments(List<ConversationItem> comments)
            {
                this.comments = comments;
            }

            /**
             * Accepts null, which the getter reads as false while equals still tells it apart from
             * FALSE.
             */
            public void setHasMoreComments(Boolean hasMoreComments)
            {
                this.hasMoreComments = hasMoreComments;
            }

            /**
             * Writes the comment list through the list's own toString, followed by the flag.
             */
            public String toString()
            {
                StringBuilder sb = TextHelper.newBuilderString("GetThreadCommentsResult{");
                sb.append("comments=").append(this.comments).append("hasMoreComments=").append(this.hasMoreComments);
                return sb.toString();
            }
        }
    }
}
