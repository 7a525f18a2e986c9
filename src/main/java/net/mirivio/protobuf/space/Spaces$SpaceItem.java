package net.mirivio.protobuf.space;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.cpaas.FormMetaData;

import unnamed.TextHelper;

/**
 * The general SpaceItem is the Connector for all Possible Items in a Space including
 * Topics, Replies, Welcome Boxes, Wiki Pages, Polls and Questions.
 */
public final class Spaces$SpaceItem implements Serializable {

    /**
     * Names which of the six payload fields (topic, reply, welcomeBox, poll, question,
     * wikiPageContent) applies. Nothing in this class checks that the matching field is set, for
     * example poll for POLL, or that the other five are null.
     */
    private Type subType;
    private Topic topic;
    private Reply reply;
    private WelcomeBox welcomeBox;
    private Poll poll;
    private Question question;
    private WikiPageContent wikiPageContent;
    private UserData userData;
    private Status status;
    private String spaceId;
    private String itemId;
    private int numberOfLikes;
    private String content;
    /**
     * Starts as an immutable empty list, so calling add on the list a fresh item returns throws
     * UnsupportedOperationException. Replace the whole list through the setter instead. The same
     * holds for every list field here and in the nested classes.
     */
    private List<String> mentionedUsers = Collections.emptyList();
    private List<Spaces$Attachment> attachments = Collections.emptyList();
    /**
     * The element type is not fixed. Equality of these lists depends on the equals of whatever
     * objects are stored in them.
     */
    private List<?> externalAttachments = Collections.emptyList();
    private List<Preview> preview = Collections.emptyList();
    private FormMetaData formMetaData;
    private String creatorId;
    /**
     * A three-state flag (null, TRUE, FALSE). getComplex reads null as false.
     */
    private Boolean complex;
    private String deletedBy;
    private long creationTime;
    private long modificationTime;
    private List<String> contentTags = Collections.emptyList();
    private List<String> tags = Collections.emptyList();
    private List<Spaces$SharedItem> sharedItems = Collections.emptyList();
    /**
     * Indicates whether this item was sent by the current client
     */
    private Boolean sentByMe;
    /**
     * Indicates whether this item was the last content creation by the current client
     */
    private Boolean lastContentSentByMe;
    /**
     * The IDs of the next or previous item.
     */
    private String nextItemId;
    private String previousItemId;
    private Boolean allowEdit;

    /**
     * A fresh item has every reference field null except the lists, which are empty. Numbers start
     * at 0, so creationTime is 0 and status and subType are null until they are set.
     */
    public Spaces$SpaceItem() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        // Requires the exact runtime class. Because the class is final, this rejects only
        // unrelated types and null.
        if (other == null || other.getClass() != this.getClass()) return false;

        final Spaces$SpaceItem that = (Spaces$SpaceItem) other;

        // Enum constants are singletons, so a reference comparison is exact. It also counts two
        // nulls as equal.
        if (this.subType != that.subType) return false;

        // Null-safe comparison: both null counts as equal, and one null counts as unequal. Every
        // reference field below follows this pattern.
        if (this.topic != null ? !this.topic.equals(that.topic) : that.topic != null) return false;

        if (this.reply != null ? !this.reply.equals(that.reply) : that.reply != null) return false;

        if (this.welcomeBox != null ? !this.welcomeBox.equals(that.welcomeBox) : that.welcomeBox != null)
            return false;

        if (this.poll != null ? !this.poll.equals(that.poll) : that.poll != null) return false;

        if (this.question != null ? !this.question.equals(that.question) : that.question != null)
            return false;

        if (this.wikiPageContent != null ? !this.wikiPageContent.equals(that.wikiPageContent) : that.wikiPageContent != null)
            return false;

        if (this.userData != null ? !this.userData.equals(that.userData) : that.userData != null)
            return false;

        if (this.status != that.status) return false;

        if (this.spaceId != null ? !this.spaceId.equals(that.spaceId) : that.spaceId != null) return false;

        if (this.itemId != null ? !this.itemId.equals(that.itemId) : that.itemId != null) return false;

        // Primitive fields have no unset state. A 0 that was never assigned and an explicit 0
        // compare equal.
        if (this.numberOfLikes != that.numberOfLikes) return false;

        if (this.content != null ? !this.content.equals(that.content) : that.content != null) return false;

        if (this.mentionedUsers != null ? !this.mentionedUsers.equals(that.mentionedUsers) : that.mentionedUsers != null)
            return false;

        if (this.attachments != null ? !this.attachments.equals(that.attachments) : that.attachments != null)
            return false;

        if (this.externalAttachments != null ? !this.externalAttachments.equals(that.externalAttachments) : that.externalAttachments != null)
            return false;

        if (this.preview != null ? !this.preview.equals(that.preview) : that.preview != null) return false;

        if (this.formMetaData != null ? !this.formMetaData.equals(that.formMetaData) : that.formMetaData != null)
            return false;

        if (this.creatorId != null ? !this.creatorId.equals(that.creatorId) : that.creatorId != null)
            return false;

        if (this.complex != null ? !this.complex.equals(that.complex) : that.complex != null) return false;

        if (this.deletedBy != null ? !this.deletedBy.equals(that.deletedBy) : that.deletedBy != null)
            return false;

        // Both timestamps take part in equality. The same item before and after an edit with a new
        // modificationTime compares unequal.
        if (this.creationTime != that.creationTime) return false;

        if (this.modificationTime != that.modificationTime) return false;

        if (this.contentTags != null ? !this.contentTags.equals(that.contentTags) : that.contentTags != null)
            return false;

        if (this.tags != null ? !this.tags.equals(that.tags) : that.tags != null) return false;

        if (this.sharedItems != null ? !this.sharedItems.equals(that.sharedItems) : that.sharedItems != null)
            return false;

        if (this.sentByMe != null ? !this.sentByMe.equals(that.sentByMe) : that.sentByMe != null) return false;

        if (this.lastContentSentByMe != null ? !this.lastContentSentByMe.equals(that.lastContentSentByMe) : that.lastContentSentByMe != null)
            return false;

        if (this.nextItemId != null ? !this.nextItemId.equals(that.nextItemId) : that.nextItemId != null)
            return false;

        if (this.previousItemId != null ? !this.previousItemId.equals(that.previousItemId) : that.previousItemId != null)
            return false;

        if (this.allowEdit != null ? !this.allowEdit.equals(that.allowEdit) : that.allowEdit != null)
            return false;

        return true;

    }

    /**
     * The Boolean getters read null and FALSE both as false. equals and hashCode still tell null
     * and FALSE apart, so two items that look the same through every getter can be unequal.
     */
    public boolean getAllowEdit() {

        return (allowEdit == null) ? false : allowEdit.booleanValue();

    }

    public List<Spaces$Attachment> getAttachments() {

        return attachments;

    }

    public boolean getComplex() {

        return (complex == null) ? false : complex.booleanValue();

    }

    public String getContent() {

        return content;

    }

    public List<String> getContentTags() {

        return contentTags;

    }

    public long getCreationTime() {

        return creationTime;

    }

    public String getCreatorId() {

        return creatorId;

    }

    public String getDeletedBy() {

        return deletedBy;

    }

    public List<?> getExternalAttachments() {

        return externalAttachments;

    }

    public FormMetaData getFormMetaData() {

        return formMetaData;

    }

    public String getItemId() {

        return itemId;

    }

    public boolean getLastContentSentByMe() {

        return (lastContentSentByMe == null) ? false : lastContentSentByMe.booleanValue();

    }

    public List<String> getMentionedUsers() {

        return mentionedUsers;

    }

    public long getModificationTime() {

        return modificationTime;

    }

    public String getNextItemId() {

        return nextItemId;

    }

    public int getNumberOfLikes() {

        return numberOfLikes;

    }

    public Poll getPoll() {

        return poll;

    }

    public List<Preview> getPreview() {

        return preview;

    }

    public String getPreviousItemId() {

        return previousItemId;

    }

    public Question getQuestion() {

        return question;

    }

    public Reply getReply() {

        return reply;

    }

    public boolean getSentByMe() {

        return (sentByMe == null) ? false : sentByMe.booleanValue();

    }

    public List<Spaces$SharedItem> getSharedItems() {

        return sharedItems;

    }

    public String getSpaceId() {

        return spaceId;

    }

    public Status getStatus() {

        return status;

    }

    public Type getSubType() {

        return subType;

    }

    public List<String> getTags() {

        return tags;

    }

    public Topic getTopic() {

        return topic;

    }

    public UserData getUserData() {

        return userData;

    }

    public WelcomeBox getWelcomeBox() {

        return welcomeBox;

    }

    public WikiPageContent getWikiPageContent() {

        return wikiPageContent;

    }

    @Override
    public int hashCode() {

        // Starts at 31 plus the first field's hash, then folds in each further field as result *
        // 31 + hash. Null fields add 0. Every field compared in equals is hashed here, and that
        // must stay true when a field is added or removed. Enum hashCode is identity-based, so
        // this value changes between JVM runs whenever subType or status is set, and it must not
        // be persisted or sent.
        int result = 31 + ((this.subType != null) ? this.subType.hashCode() : 0);

        result = (31 * result) + ((this.topic != null) ? this.topic.hashCode() : 0);

        result = (31 * result) + ((this.reply != null) ? this.reply.hashCode() : 0);

        result = (31 * result) + ((this.welcomeBox != null) ? this.welcomeBox.hashCode() : 0);

        result = (31 * result) + ((this.poll != null) ? this.poll.hashCode() : 0);

        result = (31 * result) + ((this.question != null) ? this.question.hashCode() : 0);

        result = (31 * result) + ((this.wikiPageContent != null) ? this.wikiPageContent.hashCode() : 0);

        result = (31 * result) + ((this.userData != null) ? this.userData.hashCode() : 0);

        result = (31 * result) + ((this.status != null) ? this.status.hashCode() : 0);

        result = (31 * result) + ((this.spaceId != null) ? this.spaceId.hashCode() : 0);

        result = (31 * result) + ((this.itemId != null) ? this.itemId.hashCode() : 0);

        // The int is added as is. Overflow of result wraps silently, which is acceptable for a
        // hash.
        result = (31 * result) + this.numberOfLikes;

        result = (31 * result) + ((this.content != null) ? this.content.hashCode() : 0);

        result = (31 * result) + ((this.mentionedUsers != null) ? this.mentionedUsers.hashCode() : 0);

        result = (31 * result) + ((this.attachments != null) ? this.attachments.hashCode() : 0);

        result = (31 * result) + ((this.externalAttachments != null) ? this.externalAttachments.hashCode() : 0);

        result = (31 * result) + ((this.preview != null) ? this.preview.hashCode() : 0);

        result = (31 * result) + ((this.formMetaData != null) ? this.formMetaData.hashCode() : 0);

        result = (31 * result) + ((this.creatorId != null) ? this.creatorId.hashCode() : 0);

        result = (31 * result) + ((this.complex != null) ? this.complex.hashCode() : 0);

        result = (31 * result) + ((this.deletedBy != null) ? this.deletedBy.hashCode() : 0);

        // Folds the 64-bit value into 32 bits the same way Long.hashCode does: the high word XOR
        // the low word. Example: 4294967297 (0x100000001) folds to 0, the same as 0, while 5 folds
        // to 5.
        result = (31 * result) + ((int) (this.creationTime ^ (this.creationTime >>> 32)));

        result = (31 * result) + ((int) (this.modificationTime ^ (this.modificationTime >>> 32)));

        result = (31 * result) + ((this.contentTags != null) ? this.contentTags.hashCode() : 0);

        result = (31 * result) + ((this.tags != null) ? this.tags.hashCode() : 0);

        result = (31 * result) + ((this.sharedItems != null) ? this.sharedItems.hashCode() : 0);

        result = (31 * result) + ((this.sentByMe != null) ? this.sentByMe.hashCode() : 0);

        result = (31 * result) + ((this.lastContentSentByMe != null) ? this.lastContentSentByMe.hashCode() : 0);

        result = (31 * result) + ((this.nextItemId != null) ? this.nextItemId.hashCode() : 0);

        result = (31 * result) + ((this.previousItemId != null) ? this.previousItemId.hashCode() : 0);

        result = (31 * result) + ((this.allowEdit != null) ? this.allowEdit.hashCode() : 0);

        return result;

    }

    public void setAllowEdit(Boolean value) {

        allowEdit = value;

    }

    /**
     * Keeps the caller's list reference, not a copy, and accepts null. Later changes to that list
     * change this item's equals result and hashCode, so do not mutate the lists of an item held in
     * a hash-based collection. equals treats null and an empty list as different.
     */
    public void setAttachments(List<Spaces$Attachment> value) {

        attachments = value;

    }

    public void setComplex(Boolean value) {

        complex = value;

    }

    public void setContent(String value) {

        content = value;

    }

    public void setContentTags(List<String> value) {

        contentTags = value;

    }

    public void setCreationTime(long value) {

        creationTime = value;

    }

    public void setCreatorId(String value) {

        creatorId = value;

    }

    public void setDeletedBy(String value) {

        deletedBy = value;

    }

    public void setExternalAttachments(List<?> value) {

        externalAttachments = value;

    }

    public void setFormMetaData(FormMetaData value) {

        formMetaData = value;

    }

    public void setItemId(String value) {

        itemId = value;

    }

    public void setLastContentSentByMe(Boolean value) {

        lastContentSentByMe = value;

    }

    public void setMentionedUsers(List<String> value) {

        mentionedUsers = value;

    }

    public void setModificationTime(long value) {

        modificationTime = value;

    }

    public void setNextItemId(String value) {

        nextItemId = value;

    }

    public void setNumberOfLikes(int value) {

        numberOfLikes = value;

    }

    public void setPoll(Poll value) {

        poll = value;

    }

    public void setPreview(List<Preview> value) {

        preview = value;

    }

    public void setPreviousItemId(String value) {

        previousItemId = value;

    }

    public void setQuestion(Question value) {

        question = value;

    }

    public void setReply(Reply value) {

        reply = value;

    }

    public void setSentByMe(Boolean value) {

        sentByMe = value;

    }

    public void setSharedItems(List<Spaces$SharedItem> value) {

        sharedItems = value;

    }

    public void setSpaceId(String value) {

        spaceId = value;

    }

    public void setStatus(Status value) {

        status = value;

    }

    public void setSubType(Type value) {

        subType = value;

    }

    public void setTags(List<String> value) {

        tags = value;

    }

    public void setTopic(Topic value) {

        topic = value;

    }

    public void setUserData(UserData value) {

        userData = value;

    }

    public void setWelcomeBox(WelcomeBox value) {

        welcomeBox = value;

    }

    public void setWikiPageContent(WikiPageContent value) {

        wikiPageContent = value;

    }

    @Override
    public String toString() {

        // Fields are appended in declaration order. append writes the text "null" for null fields,
        // so this never throws on unset values.
        StringBuilder sb = TextHelper.newBuilderString("SpaceItem{subType=");

        sb.append(subType);

        sb.append(", ");

        sb.append("topic=");

        sb.append(topic);

        sb.append(", ");

        sb.append("reply=");

        sb.append(reply);

        sb.append(", ");

        sb.append("welcomeBox=");

        sb.append(welcomeBox);

        sb.append(", ");

        sb.append("poll=");

        sb.append(poll);

        sb.append(", ");

        sb.append("question=");

        sb.append(question);

        sb.append(", ");

        sb.append("wikiPageContent=");

        sb.append(wikiPageContent);

        sb.append(", ");

        sb.append("userData=");

        sb.append(userData);

        sb.append(", ");

        sb.append("status=");

        sb.append(status);

        sb.append(", ");

        sb.append("spaceId=");

        sb.append(spaceId);

        sb.append(", ");

        sb.append("itemId=");

        sb.append(itemId);

        sb.append(", ");

        sb.append("numberOfLikes=");

        sb.append(numberOfLikes);

        sb.append(", ");

        sb.append("content=");

        sb.append(content);

        sb.append(", ");

        sb.append("mentionedUsers=");

        sb.append(mentionedUsers);

        sb.append(", ");

        sb.append("attachments=");

        sb.append(attachments);

        sb.append(", ");

        sb.append("externalAttachments=");

        sb.append(externalAttachments);

        sb.append(", ");

        sb.append("preview=");

        sb.append(preview);

        sb.append(", ");

        sb.append("formMetaData=");

        sb.append(formMetaData);

        sb.append(", ");

        sb.append("creatorId=");

        sb.append(creatorId);

        sb.append(", ");

        sb.append("complex=");

        sb.append(complex);

        sb.append(", ");

        sb.append("deletedBy=");

        sb.append(deletedBy);

        sb.append(", ");

        sb.append("creationTime=");

        sb.append(creationTime);

        sb.append(", ");

        sb.append("modificationTime=");

        sb.append(modificationTime);

        sb.append(", ");

        sb.append("contentTags=");

        sb.append(contentTags);

        sb.append(", ");

        sb.append("tags=");

        sb.append(tags);

        sb.append(", ");

        sb.append("sharedItems=");

        sb.append(sharedItems);

        sb.append(", ");

        sb.append("sentByMe=");

        sb.append(sentByMe);

        sb.append(", ");

        sb.append("lastContentSentByMe=");

        sb.append(lastContentSentByMe);

        sb.append(", ");

        sb.append("nextItemId=");

        sb.append(nextItemId);

        sb.append(", ");

        sb.append("previousItemId=");

        sb.append(previousItemId);

        sb.append("allowEdit=");

        sb.append(allowEdit);

        return sb.toString();

    }

    public enum Status {

        /**
         * An item has been created
         */
        CREATED(1),
        /**
         * An item has been edited
         */
        EDITED(2),
        /**
         * An item has been deleted
         */
        DELETED(3);

        /**
         * The code given to each constant in its declaration. It is what getValue returns and what
         * fromValue maps back.
         */
        private int value;

        Status(int value) {

            this.value = value;

        }

        /**
         * Maps a stored code back to its constant with explicit cases rather than ordinal(), so
         * reordering the constants does not change their codes. A new constant needs both a
         * constructor value and a case here. Any other code, including 0, yields null rather than
         * an exception. For example, fromValue(4) is null, so callers must check for null.
         */
        public static Status fromValue(int value) {

            return switch (value) {

                case 1 -> CREATED;
                case 2 -> EDITED;
                case 3 -> DELETED;
                default -> null;

            };

        }

        public int getValue() {

            return value;

        }

    }

    /**
     * Typical user interactions with a space item.
     */
    public static final class UserData implements Serializable {

        /**
         * Indicates if the current user liked this Space or Item
         */
        private Boolean liked;
        /**
         * Indicates if the current user flagged this Space or Item
         */
        private Boolean flagged;
        /**
         * For POLL Items only - refers to the Voted options of one Item by the current user
         */
        private List<String> votedPollOptionIDs = Collections.emptyList();

        /**
         * All fields start null except votedPollOptionIDs, which starts as an immutable empty
         * list.
         */
        public UserData() {
        }

        /**
         * Applies the same null-safe field-by-field rule as the outer item. An unset liked or
         * flagged is not equal to FALSE here.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;

            if (other == null || other.getClass() != this.getClass()) return false;

            final UserData that = (UserData) other;

            if (this.liked != null ? !this.liked.equals(that.liked) : that.liked != null) return false;

            if (this.flagged != null ? !this.flagged.equals(that.flagged) : that.flagged != null)
                return false;

            if (this.votedPollOptionIDs != null ? !this.votedPollOptionIDs.equals(that.votedPollOptionIDs) : that.votedPollOptionIDs != null)
                return false;

            return true;

        }

        public boolean getFlagged() {

            return (flagged == null) ? false : flagged.booleanValue();

        }

        public boolean getLiked() {

            return (liked == null) ? false : liked.booleanValue();

        }

        /**
         * Returns the stored list itself. The default is immutable, and a list passed to the
         * setter is not copied.
         */
        public List<String> getVotedPollOptionIDs() {

            return votedPollOptionIDs;

        }

        @Override
        public int hashCode() {

            // Worked example: with liked and flagged null and votedPollOptionIDs at its default
            // empty list (list hash 1), the result is 31, then 961, then 29791 + 1 = 29792. If the
            // list is set to null instead, the result is 29791.
            int result = 31 + ((this.liked != null) ? this.liked.hashCode() : 0);

            result = (31 * result) + ((this.flagged != null) ? this.flagged.hashCode() : 0);

            result = (31 * result) + ((this.votedPollOptionIDs != null) ? this.votedPollOptionIDs.hashCode() : 0);

            return result;

        }

        public void setFlagged(Boolean value) {

            flagged = value;

        }

        public void setLiked(Boolean value) {

            liked = value;

        }

        public void setVotedPollOptionIDs(List<String> value) {

            votedPollOptionIDs = value;

        }

        @Override
        public String toString() {

            StringBuilder sb = TextHelper.newBuilderString("UserData{liked=");

            sb.append(liked);

            sb.append(", ");

            sb.append("flagged=");

            sb.append(flagged);

            sb.append("votedPollOptionIDs=");

            sb.append(votedPollOptionIDs);

            return sb.toString();

        }

    }

    public static final class Poll implements Serializable {

        private String subject;
        private int numberOfReplies;
        private long lastContentCreationTime;
        private String lastContentCreatorId;
        /**
         * Contains all voting options for this poll.
         */
        private List<Option> options = Collections.emptyList();
        /**
         * The three poll options below are three-state flags. Their getters read null as false,
         * while equals keeps null distinct from FALSE.
         */
        private Boolean voteMultipleOptions;
        private Boolean hideVoterIdentity;
        private Boolean hideOpenVoteResults;
        /**
         * endTime and duration are independent longs. Nothing here derives one from the other or
         * checks that they agree.
         */
        private long endTime;
        private long duration;
        /**
         * Inside Poll the simple name Status resolves to the nested Poll.Status (OPEN, CLOSED),
         * not to the item-level Status (CREATED, EDITED, DELETED). Both enums use codes 1 and 2,
         * so only the enum type tells which meaning a code has, and a code read from one must not
         * be passed to the other's fromValue.
         */
        private Status pollStatus;
        private Boolean pinned;

        public Poll() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;

            if (other == null || other.getClass() != this.getClass()) return false;

            final Poll that = (Poll) other;

            if (this.subject != null ? !this.subject.equals(that.subject) : that.subject != null) return false;

            if (this.numberOfReplies != that.numberOfReplies) return false;

            if (this.lastContentCreationTime != that.lastContentCreationTime) return false;

            if (this.lastContentCreatorId != null ? !this.lastContentCreatorId.equals(that.lastContentCreatorId) : that.lastContentCreatorId != null)
                return false;

            if (this.options != null ? !this.options.equals(that.options) : that.options != null) return false;

            if (this.voteMultipleOptions != null ? !this.voteMultipleOptions.equals(that.voteMultipleOptions) : that.voteMultipleOptions != null)
                return false;

            if (this.hideVoterIdentity != null ? !this.hideVoterIdentity.equals(that.hideVoterIdentity) : that.hideVoterIdentity != null)
                return false;

            if (this.hideOpenVoteResults != null ? !this.hideOpenVoteResults.equals(that.hideOpenVoteResults) : that.hideOpenVoteResults != null)
                return false;

            if (this.endTime != that.endTime) return false;

            if (this.duration != that.duration) return false;

            // Compares Poll.Status constants by reference, and two nulls count as equal.
            if (this.pollStatus != that.pollStatus) return false;

            if (this.pinned != null ? !this.pinned.equals(that.pinned) : that.pinned != null) return false;

            return true;

        }

        public long getDuration() {

            return duration;

        }

        public long getEndTime() {

            return endTime;

        }

        public boolean getHideOpenVoteResults() {

            return (hideOpenVoteResults == null) ? false : hideOpenVoteResults.booleanValue();

        }

        public boolean getHideVoterIdentity() {

            return (hideVoterIdentity == null) ? false : hideVoterIdentity.booleanValue();

        }

        public long getLastContentCreationTime() {

            return lastContentCreationTime;

        }

        public String getLastContentCreatorId() {

            return lastContentCreatorId;

        }

        public int getNumberOfReplies() {

            return numberOfReplies;

        }

        public List<Option> getOptions() {

            return options;

        }

        public boolean getPinned() {

            return (pinned == null) ? false : pinned.booleanValue();

        }

        public Status getPollStatus() {

            return pollStatus;

        }

        public String getSubject() {

            return subject;

        }

        public boolean getVoteMultipleOptions() {

            return (voteMultipleOptions == null) ? false : voteMultipleOptions.booleanValue();

        }

        @Override
        public int hashCode() {

            int result = 31 + ((this.subject != null) ? this.subject.hashCode() : 0);

            result = (31 * result) + this.numberOfReplies;

            result = (31 * result) + ((int) (this.lastContentCreationTime ^ (this.lastContentCreationTime >>> 32)));

            result = (31 * result) + ((this.lastContentCreatorId != null) ? this.lastContentCreatorId.hashCode() : 0);

            result = (31 * result) + ((this.options != null) ? this.options.hashCode() : 0);

            result = (31 * result) + ((this.voteMultipleOptions != null) ? this.voteMultipleOptions.hashCode() : 0);

            result = (31 * result) + ((this.hideVoterIdentity != null) ? this.hideVoterIdentity.hashCode() : 0);

            result = (31 * result) + ((this.hideOpenVoteResults != null) ? this.hideOpenVoteResults.hashCode() : 0);

            result = (31 * result) + ((int) (this.endTime ^ (this.endTime >>> 32)));

            result = (31 * result) + ((int) (this.duration ^ (this.duration >>> 32)));

            result = (31 * result) + ((this.pollStatus != null) ? this.pollStatus.hashCode() : 0);

            result = (31 * result) + ((this.pinned != null) ? this.pinned.hashCode() : 0);

            return result;

        }

        public void setDuration(long value) {

            duration = value;

        }

        public void setEndTime(long value) {

            endTime = value;

        }

        public void setHideOpenVoteResults(Boolean value) {

            hideOpenVoteResults = value;

        }

        public void setHideVoterIdentity(Boolean value) {

            hideVoterIdentity = value;

        }

        public void setLastContentCreationTime(long value) {

            lastContentCreationTime = value;

        }

        public void setLastContentCreatorId(String value) {

            lastContentCreatorId = value;

        }

        public void setNumberOfReplies(int value) {

            numberOfReplies = value;

        }

        public void setOptions(List<Option> value) {

            options = value;

        }

        public void setPinned(Boolean value) {

            pinned = value;

        }

        public void setPollStatus(Status value) {

            pollStatus = value;

        }

        public void setSubject(String value) {

            subject = value;

        }

        public void setVoteMultipleOptions(Boolean value) {

            voteMultipleOptions = value;

        }

        @Override
        public String toString() {

            StringBuilder sb = TextHelper.newBuilderString("Poll{subject=");

            sb.append(subject);

            sb.append(", ");

            sb.append("numberOfReplies=");

            sb.append(numberOfReplies);

            sb.append(", ");

            sb.append("lastContentCreationTime=");

            sb.append(lastContentCreationTime);

            sb.append(", ");

            sb.append("lastContentCreatorId=");

            sb.append(lastContentCreatorId);

            sb.append(", ");

            sb.append("options=");

            sb.append(options);

            sb.append(", ");

            sb.append("voteMultipleOptions=");

            sb.append(voteMultipleOptions);

            sb.append(", ");

            sb.append("hideVoterIdentity=");

            sb.append(hideVoterIdentity);

            sb.append(", ");

            sb.append("hideOpenVoteResults=");

            sb.append(hideOpenVoteResults);

            sb.append(", ");

            sb.append("endTime=");

            sb.append(endTime);

            sb.append(", ");

            sb.append("duration=");

            sb.append(duration);

            sb.append(", ");

            sb.append("pollStatus=");

            sb.append(pollStatus);

            sb.append("pinned=");

            sb.append(pinned);

            return sb.toString();

        }

        /**
         * Shadows Spaces$SpaceItem.Status for all code inside Poll. Its codes overlap the outer
         * enum's: 2 is CLOSED here but EDITED there.
         */
        public enum Status {

            OPEN(1),
            CLOSED(2);

            /**
             * The code given to each constant in its declaration. It is unrelated to ordinal().
             */
            private int value;

            Status(int value) {

                this.value = value;

            }

            /**
             * Only 1 and 2 map to a constant. Every other code, including 0, returns null.
             */
            public static Status fromValue(int value) {

                return switch (value) {

                    case 1 -> OPEN;
                    case 2 -> CLOSED;
                    default -> null;

                };

            }

            public int getValue() {

                return value;

            }

        }

        /**
         * A Single Option for a Poll - the ID, the content and an amount of votes
         */
        public static final class Option implements Serializable {

            private String optionId;
            private String text;
            /**
             * A plain int with no range check. Negative counts are stored as given.
             */
            private int votes;

            public Option() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;

                if (other == null || other.getClass() != this.getClass()) return false;

                final Option that = (Option) other;

                if (this.optionId != null ? !this.optionId.equals(that.optionId) : that.optionId != null)
                    return false;

                if (this.text != null ? !this.text.equals(that.text) : that.text != null) return false;

                // votes is part of equality. The same option before and after a vote compares
                // unequal and hashes differently.
                if (this.votes != that.votes) return false;

                return true;

            }

            public String getOptionId() {

                return optionId;

            }

            public String getText() {

                return text;

            }

            public int getVotes() {

                return votes;

            }

            @Override
            public int hashCode() {

                int result = 31 + ((this.optionId != null) ? this.optionId.hashCode() : 0);

                result = (31 * result) + ((this.text != null) ? this.text.hashCode() : 0);

                result = (31 * result) + this.votes;

                return result;

            }

            public void setOptionId(String value) {

                optionId = value;

            }

            public void setText(String value) {

                text = value;

            }

            public void setVotes(int value) {

                votes = value;

            }

            @Override
            public String toString() {

                StringBuilder sb = TextHelper.newBuilderString("Option{optionId=");

                sb.append(optionId);

                sb.append(", ");

                sb.append("text=");

                sb.append(text);

                sb.append("votes=");

                sb.append(votes);

                return sb.toString();

            }

        }

    }

    public static final class Preview implements Serializable {

        private String srcURL;
        private String type;
        private String title;
        private String description;
        private String imageURI;
        private String html;
        private String provider;

        public Preview() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;

            if (other == null || other.getClass() != this.getClass()) return false;

            final Preview that = (Preview) other;

            if (this.srcURL != null ? !this.srcURL.equals(that.srcURL) : that.srcURL != null) return false;

            if (this.type != null ? !this.type.equals(that.type) : that.type != null) return false;

            if (this.title != null ? !this.title.equals(that.title) : that.title != null) return false;

            if (this.description != null ? !this.description.equals(that.description) : that.description != null)
                return false;

            if (this.imageURI != null ? !this.imageURI.equals(that.imageURI) : that.imageURI != null)
                return false;

            if (this.html != null ? !this.html.equals(that.html) : that.html != null) return false;

            if (this.provider != null ? !this.provider.equals(that.provider) : that.provider != null)
                return false;

            return true;

        }

        public String getDescription() {

            return description;

        }

        public String getHtml() {

            return html;

        }

        public String getImageURI() {

            return imageURI;

        }

        public String getProvider() {

            return provider;

        }

        public String getSrcURL() {

            return srcURL;

        }

        public String getTitle() {

            return title;

        }

        public String getType() {

            return type;

        }

        @Override
        public int hashCode() {

            int result = 31 + ((this.srcURL != null) ? this.srcURL.hashCode() : 0);

            result = (31 * result) + ((this.type != null) ? this.type.hashCode() : 0);

            result = (31 * result) + ((this.title != null) ? this.title.hashCode() : 0);

            result = (31 * result) + ((this.description != null) ? this.description.hashCode() : 0);

            result = (31 * result) + ((this.imageURI != null) ? this.imageURI.hashCode() : 0);

            result = (31 * result) + ((this.html != null) ? this.html.hashCode() : 0);

            result = (31 * result) + ((this.provider != null) ? this.provider.hashCode() : 0);

            return result;

        }

        public void setDescription(String value) {

            description = value;

        }

        public void setHtml(String value) {

            html = value;

        }

        public void setImageURI(String value) {

            imageURI = value;

        }

        public void setProvider(String value) {

            provider = value;

        }

        public void setSrcURL(String value) {

            srcURL = value;

        }

        public void setTitle(String value) {

            title = value;

        }

        public void setType(String value) {

            type = value;

        }

        @Override
        public String toString() {

            StringBuilder sb = TextHelper.newBuilderString("Preview{srcURL=");

            sb.append(srcURL);

            sb.append(", ");

            sb.append("type=");

            sb.append(type);

            sb.append(", ");

            sb.append("title=");

            sb.append(title);

            sb.append(", ");

            sb.append("description=");

            sb.append(description);

            sb.append(", ");

            sb.append("imageURI=");

            sb.append(imageURI);

            sb.append(", ");

            sb.append("html=");

            sb.append(html);

            sb.append("provider=");

            sb.append(provider);

            return sb.toString();

        }

    }

    public static final class Question implements Serializable {

        private String subject;
        private int numberOfReplies;
        private long lastContentCreationTime;
        private String lastContentCreatorId;
        /**
         * Contains one or multiple IDs of the correct answer(s) for this question or an empty list if no correct answer has been specified.
         */
        private List<String> bestAnswerIds = Collections.emptyList();
        private Boolean pinned;

        public Question() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;

            if (other == null || other.getClass() != this.getClass()) return false;

            final Question that = (Question) other;

            if (this.subject != null ? !this.subject.equals(that.subject) : that.subject != null) return false;

            if (this.numberOfReplies != that.numberOfReplies) return false;

            if (this.lastContentCreationTime != that.lastContentCreationTime) return false;

            if (this.lastContentCreatorId != null ? !this.lastContentCreatorId.equals(that.lastContentCreatorId) : that.lastContentCreatorId != null)
                return false;

            if (this.bestAnswerIds != null ? !this.bestAnswerIds.equals(that.bestAnswerIds) : that.bestAnswerIds != null)
                return false;

            if (this.pinned != null ? !this.pinned.equals(that.pinned) : that.pinned != null) return false;

            return true;

        }

        /**
         * Contains one or multiple IDs of the correct answer(s) for this question or an empty list if no correct answer has been specified.
         */
        public List<String> getBestAnswerIds() {

            return bestAnswerIds;

        }

        public long getLastContentCreationTime() {

            return lastContentCreationTime;

        }

        public String getLastContentCreatorId() {

            return lastContentCreatorId;

        }

        public int getNumberOfReplies() {

            return numberOfReplies;

        }

        public boolean getPinned() {

            return (pinned == null) ? false : pinned.booleanValue();

        }

        public String getSubject() {

            return subject;

        }

        @Override
        public int hashCode() {

            int result = 31 + ((this.subject != null) ? this.subject.hashCode() : 0);

            result = (31 * result) + this.numberOfReplies;

            result = (31 * result) + ((int) (this.lastContentCreationTime ^ (this.lastContentCreationTime >>> 32)));

            result = (31 * result) + ((this.lastContentCreatorId != null) ? this.lastContentCreatorId.hashCode() : 0);

            result = (31 * result) + ((this.bestAnswerIds != null) ? this.bestAnswerIds.hashCode() : 0);

            result = (31 * result) + ((this.pinned != null) ? this.pinned.hashCode() : 0);

            return result;

        }

        /**
         * Contains one or multiple IDs of the correct answer(s) for this question or an empty list if no correct answer has been specified.
         */
        public void setBestAnswerIds(List<String> value) {

            bestAnswerIds = value;

        }

        public void setLastContentCreationTime(long value) {

            lastContentCreationTime = value;

        }

        public void setLastContentCreatorId(String value) {

            lastContentCreatorId = value;

        }

        public void setNumberOfReplies(int value) {

            numberOfReplies = value;

        }

        public void setPinned(Boolean value) {

            pinned = value;

        }

        public void setSubject(String value) {

            subject = value;

        }

        @Override
        public String toString() {

            StringBuilder sb = TextHelper.newBuilderString("Question{subject=");

            sb.append(subject);

            sb.append(", ");

            sb.append("numberOfReplies=");

            sb.append(numberOfReplies);

            sb.append(", ");

            sb.append("lastContentCreationTime=");

            sb.append(lastContentCreationTime);

            sb.append(", ");

            sb.append("lastContentCreatorId=");

            sb.append(lastContentCreatorId);

            sb.append(", ");

            sb.append("bestAnswerIds=");

            sb.append(bestAnswerIds);

            sb.append("pinned=");

            sb.append(pinned);

            return sb.toString();

        }

    }

    /**
     * Contains additional Information for a Reply: the parent topic ID a reply is sent to,
     * and whether the Reply is listed as "best answer".
     */
    public static final class Reply implements Serializable {

        /**
         * Links this reply to its parent topic
         */
        private String parentTopicId;
        /**
         * Indicates that this reply is validated as solution for its parent item
         */
        private Boolean isBestAnswer;

        public Reply() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;

            if (other == null || other.getClass() != this.getClass()) return false;

            final Reply that = (Reply) other;

            if (this.parentTopicId != null ? !this.parentTopicId.equals(that.parentTopicId) : that.parentTopicId != null)
                return false;

            // isBestAnswer is a three-state flag. getIsBestAnswer reads null as false, while
            // equals keeps null distinct from FALSE.
            if (this.isBestAnswer != null ? !this.isBestAnswer.equals(that.isBestAnswer) : that.isBestAnswer != null)
                return false;

            return true;

        }

        /**
         * Indicates that this reply is validated as solution for its parent item
         */
        public boolean getIsBestAnswer() {

            return (isBestAnswer == null) ? false : isBestAnswer.booleanValue();

        }

        /**
         * Links this reply to its parent topic
         */
        public String getParentTopicId() {

            return parentTopicId;

        }

        @Override
        public int hashCode() {

            int result = 31 + ((this.parentTopicId != null) ? this.parentTopicId.hashCode() : 0);

            result = (31 * result) + ((this.isBestAnswer != null) ? this.isBestAnswer.hashCode() : 0);

            return result;

        }

        /**
         * Indicates that this reply is validated as solution for its parent item
         */
        public void setIsBestAnswer(Boolean value) {

            isBestAnswer = value;

        }

        /**
         * Links this reply to its parent topic
         */
        public void setParentTopicId(String value) {

            parentTopicId = value;

        }

        @Override
        public String toString() {

            StringBuilder sb = TextHelper.newBuilderString("Reply{parentTopicId=");

            sb.append(parentTopicId);

            sb.append("isBestAnswer=");

            sb.append(isBestAnswer);

            return sb.toString();

        }

    }

    public enum Type {

        TOPIC(1),
        REPLY(2),
        WELCOME_BOX(3),
        POLL(4),
        QUESTION(5),
        WIKI_PAGE_CONTENT(6);

        /**
         * The code given to each constant in its declaration. For these six constants it is
         * ordinal() + 1, but fromValue relies on the explicit cases, not on that relation.
         */
        private int value;

        Type(int value) {

            this.value = value;

        }

        /**
         * Codes 1 to 6 match the six payload fields of the item. Any other code returns null, and
         * so does 0, the default of an unset int.
         */
        public static Type fromValue(int value) {

            return switch (value) {

                case 1 -> TOPIC;
                case 2 -> REPLY;
                case 3 -> WELCOME_BOX;
                case 4 -> POLL;
                case 5 -> QUESTION;
                case 6 -> WIKI_PAGE_CONTENT;
                default -> null;

            };

        }

        public int getValue() {

            return value;

        }

    }

    /**
     * Topic, Question, Poll and WikiPageContent declare the same subject, reply-count,
     * last-content and pinned fields, but they share no supertype. Code that handles all four must
     * branch on the class or on subType.
     */
    public static final class Topic implements Serializable {

        private String subject;
        private int numberOfReplies;
        private long lastContentCreationTime;
        private String lastContentCreatorId;
        private Boolean pinned;

        public Topic() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;

            if (other == null || other.getClass() != this.getClass()) return false;

            final Topic that = (Topic) other;

            if (this.subject != null ? !this.subject.equals(that.subject) : that.subject != null) return false;

            if (this.numberOfReplies != that.numberOfReplies) return false;

            if (this.lastContentCreationTime != that.lastContentCreationTime) return false;

            if (this.lastContentCreatorId != null ? !this.lastContentCreatorId.equals(that.lastContentCreatorId) : that.lastContentCreatorId != null)
                return false;

            if (this.pinned != null ? !this.pinned.equals(that.pinned) : that.pinned != null) return false;

            return true;

        }

        public long getLastContentCreationTime() {

            return lastContentCreationTime;

        }

        public String getLastContentCreatorId() {

            return lastContentCreatorId;

        }

        public int getNumberOfReplies() {

            return numberOfReplies;

        }

        public boolean getPinned() {

            return (pinned == null) ? false : pinned.booleanValue();

        }

        public String getSubject() {

            return subject;

        }

        @Override
        public int hashCode() {

            int result = 31 + ((this.subject != null) ? this.subject.hashCode() : 0);

            result = (31 * result) + this.numberOfReplies;

            result = (31 * result) + ((int) (this.lastContentCreationTime ^ (this.lastContentCreationTime >>> 32)));

            result = (31 * result) + ((this.lastContentCreatorId != null) ? this.lastContentCreatorId.hashCode() : 0);

            result = (31 * result) + ((this.pinned != null) ? this.pinned.hashCode() : 0);

            return result;

        }

        public void setLastContentCreationTime(long value) {

            lastContentCreationTime = value;

        }

        public void setLastContentCreatorId(String value) {

            lastContentCreatorId = value;

        }

        public void setNumberOfReplies(int value) {

            numberOfReplies = value;

        }

        public void setPinned(Boolean value) {

            pinned = value;

        }

        public void setSubject(String value) {

            subject = value;

        }

        @Override
        public String toString() {

            StringBuilder sb = TextHelper.newBuilderString("Topic{subject=");

            sb.append(subject);

            sb.append(", ");

            sb.append("numberOfReplies=");

            sb.append(numberOfReplies);

            sb.append(", ");

            sb.append("lastContentCreationTime=");

            sb.append(lastContentCreationTime);

            sb.append(", ");

            sb.append("lastContentCreatorId=");

            sb.append(lastContentCreatorId);

            sb.append("pinned=");

            sb.append(pinned);

            return sb.toString();

        }

    }

    /**
     * An information object to flag a Space with a "show me how this community works" notice box
     */
    public static final class WelcomeBox implements Serializable {

        /**
         * Indicates whether the welcome box should still be visible or not
         */
        private Boolean displayWelcomeBox;

        public WelcomeBox() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;

            if (other == null || other.getClass() != this.getClass()) return false;

            final WelcomeBox that = (WelcomeBox) other;

            // A single three-state field decides equality, so a box with null and a box with FALSE
            // are unequal, even though both read as false through getDisplayWelcomeBox.
            if (this.displayWelcomeBox != null ? !this.displayWelcomeBox.equals(that.displayWelcomeBox) : that.displayWelcomeBox != null)
                return false;

            return true;

        }

        public boolean getDisplayWelcomeBox() {

            return (displayWelcomeBox == null) ? false : displayWelcomeBox.booleanValue();

        }

        @Override
        public int hashCode() {

            // Worked example: null gives 31, Boolean.TRUE (hash 1231) gives 1262, and
            // Boolean.FALSE (hash 1237) gives 1268.
            int result = 31 + ((this.displayWelcomeBox != null) ? this.displayWelcomeBox.hashCode() : 0);

            return result;

        }

        public void setDisplayWelcomeBox(Boolean value) {

            displayWelcomeBox = value;

        }

        @Override
        public String toString() {

            StringBuilder sb = TextHelper.newBuilderString("WelcomeBox{displayWelcomeBox=");

            sb.append(displayWelcomeBox);

            return sb.toString();

        }

    }

    public static final class WikiPageContent implements Serializable {

        private String subject;
        private int numberOfReplies;
        private long lastContentCreationTime;
        private String lastContentCreatorId;
        private Boolean pinned;
        /**
         * lockedByUserId and lockedSince are set separately. Nothing in this class keeps them
         * consistent, such as clearing one when the other is cleared.
         */
        private String lockedByUserId;
        private String wikiPageId;
        private long lockedSince;

        public WikiPageContent() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;

            if (other == null || other.getClass() != this.getClass()) return false;

            final WikiPageContent that = (WikiPageContent) other;

            if (this.subject != null ? !this.subject.equals(that.subject) : that.subject != null) return false;

            if (this.numberOfReplies != that.numberOfReplies) return false;

            if (this.lastContentCreationTime != that.lastContentCreationTime) return false;

            if (this.lastContentCreatorId != null ? !this.lastContentCreatorId.equals(that.lastContentCreatorId) : that.lastContentCreatorId != null)
                return false;

            if (this.pinned != null ? !this.pinned.equals(that.pinned) : that.pinned != null) return false;

            if (this.lockedByUserId != null ? !this.lockedByUserId.equals(that.lockedByUserId) : that.lockedByUserId != null)
                return false;

            if (this.wikiPageId != null ? !this.wikiPageId.equals(that.wikiPageId) : that.wikiPageId != null)
                return false;

            // lockedSince is a long and defaults to 0 when never set. That default takes part in
            // equality like any other value.
            if (this.lockedSince != that.lockedSince) return false;

            return true;

        }

        public long getLastContentCreationTime() {

            return lastContentCreationTime;

        }

        public String getLastContentCreatorId() {

            return lastContentCreatorId;

        }

        public String getLockedByUserId() {

            return lockedByUserId;

        }

        public long getLockedSince() {

            return lockedSince;

        }

        public int getNumberOfReplies() {

            return numberOfReplies;

        }

        public boolean getPinned() {

            return (pinned == null) ? false : pinned.booleanValue();

        }

        public String getSubject() {

            return subject;

        }

        public String getWikiPageId() {

            return wikiPageId;

        }

        @Override
        public int hashCode() {

            int result = 31 + ((this.subject != null) ? this.subject.hashCode() : 0);

            result = (31 * result) + this.numberOfReplies;

            result = (31 * result) + ((int) (this.lastContentCreationTime ^ (this.lastContentCreationTime >>> 32)));

            result = (31 * result) + ((this.lastContentCreatorId != null) ? this.lastContentCreatorId.hashCode() : 0);

            result = (31 * result) + ((this.pinned != null) ? this.pinned.hashCode() : 0);

            result = (31 * result) + ((this.lockedByUserId != null) ? this.lockedByUserId.hashCode() : 0);

            result = (31 * result) + ((this.wikiPageId != null) ? this.wikiPageId.hashCode() : 0);

            result = (31 * result) + ((int) (this.lockedSince ^ (this.lockedSince >>> 32)));

            return result;

        }

        public void setLastContentCreationTime(long value) {

            lastContentCreationTime = value;

        }

        public void setLastContentCreatorId(String value) {

            lastContentCreatorId = value;

        }

        public void setLockedByUserId(String value) {

            lockedByUserId = value;

        }

        public void setLockedSince(long value) {

            lockedSince = value;

        }

        public void setNumberOfReplies(int value) {

            numberOfReplies = value;

        }

        public void setPinned(Boolean value) {

            pinned = value;

        }

        public void setSubject(String value) {

            subject = value;

        }

        public void setWikiPageId(String value) {

            wikiPageId = value;

        }

        @Override
        public String toString() {

            StringBuilder sb = TextHelper.newBuilderString("WikiPageContent{subject=");

            sb.append(subject);

            sb.append(", ");

            sb.append("numberOfReplies=");

            sb.append(numberOfReplies);

            sb.append(", ");

            sb.append("lastContentCreationTime=");

            sb.append(lastContentCreationTime);

            sb.append(", ");

            sb.append("lastContentCreatorId=");

            sb.append(lastContentCreatorId);

            sb.append(", ");

            sb.append("pinned=");

            sb.append(pinned);

            sb.append(", ");

            sb.append("lockedByUserId=");

            sb.append(lockedByUserId);

            sb.append(", ");

            sb.append("wikiPageId=");

            sb.append(wikiPageId);

            sb.append("lockedSince=");

            sb.append(lockedSince);

            return sb.toString();

        }

    }

}
