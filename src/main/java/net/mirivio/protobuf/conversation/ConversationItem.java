/*
 * Models one conversation entry as a mutable, serializable value object. Its nested classes hold
 * the entry's attachments and its optional text, call, system-event, schedule and voting sections,
 * each with int-coded enums. Callers fill an instance through setters and read it back through
 * getters, and nothing here ties the item's type code to which section is set. Nullable Boolean
 * flags read as false through getters, while equals, hashCode and toString use the raw value and
 * descend into nested objects, child items and thumbnails. Each enum maps a constant to its code
 * with getValue and back with fromValue, which returns null for an unknown code.
 */
package net.mirivio.protobuf.conversation;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.cpaas.FormMetaData;
import net.mirivio.protobuf.rtc.PhoneNumberUser;
import net.mirivio.protobuf.rtc.RTCParticipantType;
import net.mirivio.protobuf.rtc.TelephonyInfo;
import net.mirivio.protobuf.user.User;

import unnamed.TextHelper;

/**
 * Top-level entry. No setter copies its argument, so each list or nested object passed in is
 * shared with the caller, and later changes through either reference show up in this item's
 * equals, hashCode and toString. An item used as a hash-set element or map key and then mutated
 * can therefore no longer be found under its old hash.
 */
public final class ConversationItem implements Serializable {
  /**
   * List fields start as the shared immutable Collections.emptyList(), so an item that was never
   * given attachments reads as an empty list rather than null. Calling add on that default throws
   * UnsupportedOperationException, so new content has to arrive as a fresh list through the setter
   * instead of being added in place.
   */
  private List<Attachment> attachments = Collections.emptyList();
  /**
   * Flag fields are boxed Booleans with three states: null when never set, TRUE or FALSE. Getters
   * collapse null to false, but equals, hashCode and toString see the raw value. A null flag and a
   * FALSE flag therefore look alike to readers yet make two otherwise identical items unequal.
   */
  private Boolean bottomModifier;
  private String clType;
  private Boolean clustered;
  private String clusteringId;
  /**
   * Child items of this same class. equals, hashCode and toString descend into each child and then
   * into that child's own comments. The tree must therefore end in items whose comment lists are
   * empty or null, and an item must not appear among its own descendants.
   */
  private List<ConversationItem> comments = Collections.emptyList();
  private String convId;
  private String convertedContent;
  /**
   * Primitive long fields such as this one default to 0 when never set. Unlike the Boolean flags,
   * they cannot hold an unset state distinct from 0, so a reader cannot tell "never set" from an
   * explicit 0.
   */
  private long creationTime;
  private User creator;
  private String creatorId;
  /**
   * Enum-typed fields are compared with == in equals, which is exact for enum constants and also
   * treats two nulls as matching.
   */
  private DataRetentionStatus dataRetentionState;
  private List<ExternalAttachment> externalAttachments = Collections.emptyList();
  private List<Attachment> files = Collections.emptyList();
  private Boolean hasDecryptionError;
  private Boolean hasMoreComments;
  private Boolean hasSingleAudio;
  private Boolean hasSingleImage;
  private Boolean hasSingleVideo;
  private String i18nResourceName;
  private String i18nResourceParam;
  private String i18nResourceParam2;
  private List<Attachment> images = Collections.emptyList();
  private Boolean includeInUnreadCount;
  private Boolean isDraftMessage;
  private Boolean isExtended;
  private Boolean isFlagged;
  private Boolean isLocalUserAffected;
  private Boolean isParent;
  private String itemId;
  private long latestReplyTime;
  private long modificationTime;
  private String nextCommentId;
  private String nextThreadId;
  /**
   * Unlike otherAffectedUsers and restAffectedUsers, which hold User objects compared through
   * User.equals, this list holds plain strings, so its equality is string equality of each element
   * in order.
   */
  private List<String> addedUsers = Collections.emptyList();
  private List<Attachment> audios = Collections.emptyList();
  private List<User> otherAffectedUsers = Collections.emptyList();
  private String parentItemId;
  private String plainTextContent;
  private String previousCommentId;
  private String previousThreadId;
  private Boolean redirected;
  private PhoneNumberUser redirectingUser;
  private List<User> restAffectedUsers = Collections.emptyList();
  /**
   * The sections rtc, schedule, system and text, together with voting and votingExtended, are
   * independent nullable references. Setting one does not clear the others, and equals requires
   * every section to match, so two items of the same type still differ if one of them carries an
   * extra section.
   */
  private RTCItem rtc;
  private ScheduleItem schedule;
  private String sendingState;
  private Boolean sentByMe;
  private SystemItem system;
  private String tempItemId;
  private TextItem text;
  private String threadId;
  private Boolean topModifier;
  /**
   * The item's type code. No getter consults it: reading getText() on an item whose type is RTC
   * returns whatever TextItem reference was stored, possibly null. Callers choose which section to
   * read.
   */
  private ConversationItemType type;
  private long unreadAfter;
  private List<Attachment> videos = Collections.emptyList();
  private Voting voting;
  private VotingExtended votingExtended;

  /**
   * List getters return the stored reference itself, not a copy. Mutating the returned list
   * changes this item, and after setAddedUsers(null) this returns null rather than an empty list.
   */
  public List<String> getAddedUsers() {
    return addedUsers;
  }

  public List<Attachment> getAttachments() {
    return attachments;
  }

  public List<Attachment> getAudios() {
    return audios;
  }

  /**
   * Reads the flag with null treated as false, so callers never unbox a null and hit a
   * NullPointerException. The stored null stays in place and is still what equals and toString
   * see.
   */
  public boolean getBottomModifier() {
    return bottomModifier == null ? false : bottomModifier;
  }

  public String getClType() {
    return clType;
  }

  /**
   * Same null-as-false rule. toString on an item whose clustered flag was never set prints
   * clustered=null even though this getter returns false.
   */
  public boolean getClustered() {
    return clustered == null ? false : clustered;
  }

  public String getClusteringId() {
    return clusteringId;
  }

  /**
   * Returns the live child list. An empty result says nothing about getHasMoreComments, which
   * reads its own separately set field.
   */
  public List<ConversationItem> getComments() {
    return comments;
  }

  public String getConvId() {
    return convId;
  }

  public String getConvertedContent() {
    return convertedContent;
  }

  /**
   * Returns 0 when setCreationTime was never called, because the backing field is a primitive
   * long.
   */
  public long getCreationTime() {
    return creationTime;
  }

  /**
   * Returns the stored User reference, which may be null. It is independent of getCreatorId:
   * nothing here checks that the two agree.
   */
  public User getCreator() {
    return creator;
  }

  public String getCreatorId() {
    return creatorId;
  }

  public DataRetentionStatus getDataRetentionState() {
    return dataRetentionState;
  }

  public List<ExternalAttachment> getExternalAttachments() {
    return externalAttachments;
  }

  public List<Attachment> getFiles() {
    return files;
  }

  /**
   * Both null and FALSE read as false here; only an explicit TRUE yields true.
   */
  public boolean getHasDecryptionError() {
    return hasDecryptionError == null ? false : hasDecryptionError;
  }

  /**
   * Not derived from the size of getComments(). An item can hold an empty comment list while this
   * reads true, because each value is stored on its own.
   */
  public boolean getHasMoreComments() {
    return hasMoreComments == null ? false : hasMoreComments;
  }

  /**
   * Not computed from the audios list. The flag and the list are set separately, so a list with
   * two entries can sit beside a TRUE flag; code that relies on both has to set both.
   */
  public boolean getHasSingleAudio() {
    return hasSingleAudio == null ? false : hasSingleAudio;
  }

  /**
   * Like getHasSingleAudio, this reads only its own flag and never inspects the images list.
   */
  public boolean getHasSingleImage() {
    return hasSingleImage == null ? false : hasSingleImage;
  }

  /**
   * Reads only hasSingleVideo; the videos list is neither consulted nor updated.
   */
  public boolean getHasSingleVideo() {
    return hasSingleVideo == null ? false : hasSingleVideo;
  }

  public String getI18nResourceName() {
    return i18nResourceName;
  }

  public String getI18nResourceParam() {
    return i18nResourceParam;
  }

  public String getI18nResourceParam2() {
    return i18nResourceParam2;
  }

  public List<Attachment> getImages() {
    return images;
  }

  /**
   * An item whose flag was never set reads as excluded (false) here, even though the raw null
   * differs from FALSE in equals.
   */
  public boolean getIncludeInUnreadCount() {
    return includeInUnreadCount == null ? false : includeInUnreadCount;
  }

  /**
   * Null-as-false read of the isDraftMessage flag; an explicit FALSE and an unset flag give the
   * same answer.
   */
  public boolean getIsDraftMessage() {
    return isDraftMessage == null ? false : isDraftMessage;
  }

  /**
   * Null-as-false read; the isExtended flag is independent of whether votingExtended is set.
   */
  public boolean getIsExtended() {
    return isExtended == null ? false : isExtended;
  }

  /**
   * Null-as-false read of isFlagged; toggling it through setIsFlagged changes this item's
   * hashCode.
   */
  public boolean getIsFlagged() {
    return isFlagged == null ? false : isFlagged;
  }

  /**
   * Null-as-false read; nothing here checks it against the affected-user lists.
   */
  public boolean getIsLocalUserAffected() {
    return isLocalUserAffected == null ? false : isLocalUserAffected;
  }

  /**
   * Null-as-false read. It is not derived from parentItemId or from the comments list.
   */
  public boolean getIsParent() {
    return isParent == null ? false : isParent;
  }

  /**
   * May be null. equals treats two items with null ids as matching on this field, and it compares
   * every other field too, so equality never rests on the id alone.
   */
  public String getItemId() {
    return itemId;
  }

  public long getLatestReplyTime() {
    return latestReplyTime;
  }

  /**
   * Stored as given. No ordering against getCreationTime is checked.
   */
  public long getModificationTime() {
    return modificationTime;
  }

  public String getNextCommentId() {
    return nextCommentId;
  }

  public String getNextThreadId() {
    return nextThreadId;
  }

  public List<User> getOtherAffectedUsers() {
    return otherAffectedUsers;
  }

  /**
   * May be null. It is not checked against any child list, so a child need not name its parent
   * here.
   */
  public String getParentItemId() {
    return parentItemId;
  }

  /**
   * Stored independently of convertedContent and of the text section's content; no conversion
   * between them happens in this class.
   */
  public String getPlainTextContent() {
    return plainTextContent;
  }

  public String getPreviousCommentId() {
    return previousCommentId;
  }

  public String getPreviousThreadId() {
    return previousThreadId;
  }

  /**
   * Null-as-false read. It does not test whether redirectingUser is set; the two are separate
   * fields.
   */
  public boolean getRedirected() {
    return redirected == null ? false : redirected;
  }

  public PhoneNumberUser getRedirectingUser() {
    return redirectingUser;
  }

  public List<User> getRestAffectedUsers() {
    return restAffectedUsers;
  }

  /**
   * Returns null unless setRtc was called with a value; the section is not created on demand.
   */
  public RTCItem getRtc() {
    return rtc;
  }

  public ScheduleItem getSchedule() {
    return schedule;
  }

  public String getSendingState() {
    return sendingState;
  }

  /**
   * Null-as-false read. It is not compared against creatorId or creator.
   */
  public boolean getSentByMe() {
    return sentByMe == null ? false : sentByMe;
  }

  public SystemItem getSystem() {
    return system;
  }

  public String getTempItemId() {
    return tempItemId;
  }

  public TextItem getText() {
    return text;
  }

  public String getThreadId() {
    return threadId;
  }

  /**
   * Null-as-false read of topModifier, which is separate from bottomModifier; both can be true at
   * once.
   */
  public boolean getTopModifier() {
    return topModifier == null ? false : topModifier;
  }

  /**
   * May be null when never set; there is no default type.
   */
  public ConversationItemType getType() {
    return type;
  }

  /**
   * Returns 0 when never set, the primitive default.
   */
  public long getUnreadAfter() {
    return unreadAfter;
  }

  public List<Attachment> getVideos() {
    return videos;
  }

  public Voting getVoting() {
    return voting;
  }

  /**
   * May be null, and is held separately from getVoting.
   */
  public VotingExtended getVotingExtended() {
    return votingExtended;
  }

  /**
   * Stores the caller's list as is, with no copy and no null check. Passing null makes
   * getAddedUsers return null, which equals and hashCode handle by testing each list for null.
   */
  public void setAddedUsers(final List<String> addedUsers) {
    this.addedUsers = addedUsers;
  }

  /**
   * Replaces the list reference. The previous list is dropped, not merged, so adding one
   * attachment means passing a list that already holds the old ones.
   */
  public void setAttachments(final List<Attachment> attachments) {
    this.attachments = attachments;
  }

  public void setAudios(final List<Attachment> audios) {
    this.audios = audios;
  }

  /**
   * Accepts null, which returns the flag to its unset state; the getter then reads false again.
   */
  public void setBottomModifier(final Boolean bottomModifier) {
    this.bottomModifier = bottomModifier;
  }

  public void setClType(final String clType) {
    this.clType = clType;
  }

  public void setClustered(final Boolean clustered) {
    this.clustered = clustered;
  }

  public void setClusteringId(final String clusteringId) {
    this.clusteringId = clusteringId;
  }

  /**
   * The list becomes this item's children. A list that contains this item, directly or through a
   * child, makes equals, hashCode and toString recurse until the stack overflows.
   */
  public void setComments(final List<ConversationItem> comments) {
    this.comments = comments;
  }

  public void setConvId(final String convId) {
    this.convId = convId;
  }

  public void setConvertedContent(final String convertedContent) {
    this.convertedContent = convertedContent;
  }

  /**
   * Any long is accepted, negatives included, and nothing is compared against modificationTime.
   */
  public void setCreationTime(final long creationTime) {
    this.creationTime = creationTime;
  }

  /**
   * Stores the reference; the creator's own fields take part in this item's equality through
   * User.equals.
   */
  public void setCreator(final User creator) {
    this.creator = creator;
  }

  public void setCreatorId(final String creatorId) {
    this.creatorId = creatorId;
  }

  /**
   * Null is accepted and compares equal only to another null state.
   */
  public void setDataRetentionState(final DataRetentionStatus dataRetentionState) {
    this.dataRetentionState = dataRetentionState;
  }

  public void setExternalAttachments(final List<ExternalAttachment> externalAttachments) {
    this.externalAttachments = externalAttachments;
  }

  public void setFiles(final List<Attachment> files) {
    this.files = files;
  }

  /**
   * Accepts TRUE, FALSE or null. Only TRUE makes getHasDecryptionError return true, but all three
   * states hash differently.
   */
  public void setHasDecryptionError(final Boolean hasDecryptionError) {
    this.hasDecryptionError = hasDecryptionError;
  }

  public void setHasMoreComments(final Boolean hasMoreComments) {
    this.hasMoreComments = hasMoreComments;
  }

  public void setHasSingleAudio(final Boolean hasSingleAudio) {
    this.hasSingleAudio = hasSingleAudio;
  }

  public void setHasSingleImage(final Boolean hasSingleImage) {
    this.hasSingleImage = hasSingleImage;
  }

  public void setHasSingleVideo(final Boolean hasSingleVideo) {
    this.hasSingleVideo = hasSingleVideo;
  }

  public void setI18nResourceName(final String i18nResourceName) {
    this.i18nResourceName = i18nResourceName;
  }

  public void setI18nResourceParam(final String i18nResourceParam) {
    this.i18nResourceParam = i18nResourceParam;
  }

  public void setI18nResourceParam2(final String i18nResourceParam2) {
    this.i18nResourceParam2 = i18nResourceParam2;
  }

  /**
   * Replaces the images list without touching hasSingleImage.
   */
  public void setImages(final List<Attachment> images) {
    this.images = images;
  }

  public void setIncludeInUnreadCount(final Boolean includeInUnreadCount) {
    this.includeInUnreadCount = includeInUnreadCount;
  }

  public void setIsDraftMessage(final Boolean isDraftMessage) {
    this.isDraftMessage = isDraftMessage;
  }

  public void setIsExtended(final Boolean isExtended) {
    this.isExtended = isExtended;
  }

  public void setIsFlagged(final Boolean isFlagged) {
    this.isFlagged = isFlagged;
  }

  public void setIsLocalUserAffected(final Boolean isLocalUserAffected) {
    this.isLocalUserAffected = isLocalUserAffected;
  }

  public void setIsParent(final Boolean isParent) {
    this.isParent = isParent;
  }

  /**
   * Stores the id without validation. An empty string and null are different values for equals and
   * hashCode.
   */
  public void setItemId(final String itemId) {
    this.itemId = itemId;
  }

  public void setLatestReplyTime(final long latestReplyTime) {
    this.latestReplyTime = latestReplyTime;
  }

  public void setModificationTime(final long modificationTime) {
    this.modificationTime = modificationTime;
  }

  public void setNextCommentId(final String nextCommentId) {
    this.nextCommentId = nextCommentId;
  }

  public void setNextThreadId(final String nextThreadId) {
    this.nextThreadId = nextThreadId;
  }

  public void setOtherAffectedUsers(final List<User> otherAffectedUsers) {
    this.otherAffectedUsers = otherAffectedUsers;
  }

  public void setParentItemId(final String parentItemId) {
    this.parentItemId = parentItemId;
  }

  public void setPlainTextContent(final String plainTextContent) {
    this.plainTextContent = plainTextContent;
  }

  public void setPreviousCommentId(final String previousCommentId) {
    this.previousCommentId = previousCommentId;
  }

  public void setPreviousThreadId(final String previousThreadId) {
    this.previousThreadId = previousThreadId;
  }

  public void setRedirected(final Boolean redirected) {
    this.redirected = redirected;
  }

  public void setRedirectingUser(final PhoneNumberUser redirectingUser) {
    this.redirectingUser = redirectingUser;
  }

  public void setRestAffectedUsers(final List<User> restAffectedUsers) {
    this.restAffectedUsers = restAffectedUsers;
  }

  /**
   * Replaces the section reference. The previous RTCItem is neither copied nor cleared and may
   * still be held elsewhere.
   */
  public void setRtc(final RTCItem rtc) {
    this.rtc = rtc;
  }

  public void setSchedule(final ScheduleItem schedule) {
    this.schedule = schedule;
  }

  public void setSendingState(final String sendingState) {
    this.sendingState = sendingState;
  }

  public void setSentByMe(final Boolean sentByMe) {
    this.sentByMe = sentByMe;
  }

  public void setSystem(final SystemItem system) {
    this.system = system;
  }

  public void setTempItemId(final String tempItemId) {
    this.tempItemId = tempItemId;
  }

  /**
   * Stores the text section without checking that type is TEXT.
   */
  public void setText(final TextItem text) {
    this.text = text;
  }

  public void setThreadId(final String threadId) {
    this.threadId = threadId;
  }

  public void setTopModifier(final Boolean topModifier) {
    this.topModifier = topModifier;
  }

  /**
   * Does not clear or check the payload sections to match the new type.
   */
  public void setType(final ConversationItemType type) {
    this.type = type;
  }

  public void setUnreadAfter(final long unreadAfter) {
    this.unreadAfter = unreadAfter;
  }

  public void setVideos(final List<Attachment> videos) {
    this.videos = videos;
  }

  /**
   * Voting and VotingExtended are stored independently; setting one leaves the other untouched.
   */
  public void setVoting(final Voting voting) {
    this.voting = voting;
  }

  public void setVotingExtended(final VotingExtended votingExtended) {
    this.votingExtended = votingExtended;
  }

  /**
   * Field-by-field value equality across every field of the item, including nested sections, child
   * items and the raw Boolean flags. Two items with the same itemId but a different
   * modificationTime are unequal.
   */
  @Override
  public boolean equals(final Object other) {
    // Identity shortcut: comparing an instance with itself returns at once without walking its
    // fields or its comment tree.
    if (this == other) {
      return true;
    }

    // Uses getClass rather than instanceof. Because the class is final this gives the same result,
    // and it returns false for null and for any other type.
    if (other == null || this.getClass() != other.getClass()) {
      return false;
    }

    final ConversationItem that = (ConversationItem) other;

    // Each reference field uses a != null ? a.equals(b) : b == null, so two nulls match and null
    // never matches a value; primitives and enums use ==. The && chain stops at the first
    // mismatch, so a field placed earlier makes unequal items fail on it sooner.
    return this.type == that.type &&
        (this.parentItemId != null ? this.parentItemId.equals(that.parentItemId) : that.parentItemId == null) &&
        (this.itemId != null ? this.itemId.equals(that.itemId) : that.itemId == null) &&
        (this.convId != null ? this.convId.equals(that.convId) : that.convId == null) &&
        (this.includeInUnreadCount != null ? this.includeInUnreadCount.equals(that.includeInUnreadCount) : that.includeInUnreadCount == null) &&
        (this.attachments != null ? this.attachments.equals(that.attachments) : that.attachments == null) &&
        (this.externalAttachments != null ? this.externalAttachments.equals(that.externalAttachments) : that.externalAttachments == null) &&
        (this.rtc != null ? this.rtc.equals(that.rtc) : that.rtc == null) &&
        (this.text != null ? this.text.equals(that.text) : that.text == null) &&
        (this.system != null ? this.system.equals(that.system) : that.system == null) &&
        (this.schedule != null ? this.schedule.equals(that.schedule) : that.schedule == null) &&
        this.creationTime == that.creationTime &&
        this.modificationTime == that.modificationTime &&
        (this.creatorId != null ? this.creatorId.equals(that.creatorId) : that.creatorId == null) &&
        this.dataRetentionState == that.dataRetentionState &&
        (this.hasDecryptionError != null ? this.hasDecryptionError.equals(that.hasDecryptionError) : that.hasDecryptionError == null) &&
        (this.isExtended != null ? this.isExtended.equals(that.isExtended) : that.isExtended == null) &&
        (this.creator != null ? this.creator.equals(that.creator) : that.creator == null) &&
        (this.sentByMe != null ? this.sentByMe.equals(that.sentByMe) : that.sentByMe == null) &&
        (this.clType != null ? this.clType.equals(that.clType) : that.clType == null) &&
        (this.convertedContent != null ? this.convertedContent.equals(that.convertedContent) : that.convertedContent == null) &&
        (this.plainTextContent != null ? this.plainTextContent.equals(that.plainTextContent) : that.plainTextContent == null) &&
        (this.addedUsers != null ? this.addedUsers.equals(that.addedUsers) : that.addedUsers == null) &&
        (this.isParent != null ? this.isParent.equals(that.isParent) : that.isParent == null) &&
        (this.threadId != null ? this.threadId.equals(that.threadId) : that.threadId == null) &&
        (this.comments != null ? this.comments.equals(that.comments) : that.comments == null) &&
        (this.hasSingleImage != null ? this.hasSingleImage.equals(that.hasSingleImage) : that.hasSingleImage == null) &&
        (this.images != null ? this.images.equals(that.images) : that.images == null) &&
        (this.hasSingleVideo != null ? this.hasSingleVideo.equals(that.hasSingleVideo) : that.hasSingleVideo == null) &&
        (this.videos != null ? this.videos.equals(that.videos) : that.videos == null) &&
        (this.files != null ? this.files.equals(that.files) : that.files == null) &&
        (this.otherAffectedUsers != null ? this.otherAffectedUsers.equals(that.otherAffectedUsers) : that.otherAffectedUsers == null) &&
        (this.isLocalUserAffected != null ? this.isLocalUserAffected.equals(that.isLocalUserAffected) : that.isLocalUserAffected == null) &&
        (this.i18nResourceName != null ? this.i18nResourceName.equals(that.i18nResourceName) : that.i18nResourceName == null) &&
        (this.i18nResourceParam != null ? this.i18nResourceParam.equals(that.i18nResourceParam) : that.i18nResourceParam == null) &&
        (this.isDraftMessage != null ? this.isDraftMessage.equals(that.isDraftMessage) : that.isDraftMessage == null) &&
        (this.sendingState != null ? this.sendingState.equals(that.sendingState) : that.sendingState == null) &&
        (this.tempItemId != null ? this.tempItemId.equals(that.tempItemId) : that.tempItemId == null) &&
        (this.isFlagged != null ? this.isFlagged.equals(that.isFlagged) : that.isFlagged == null) &&
        (this.clusteringId != null ? this.clusteringId.equals(that.clusteringId) : that.clusteringId == null) &&
        (this.hasSingleAudio != null ? this.hasSingleAudio.equals(that.hasSingleAudio) : that.hasSingleAudio == null) &&
        (this.audios != null ? this.audios.equals(that.audios) : that.audios == null) &&
        (this.i18nResourceParam2 != null ? this.i18nResourceParam2.equals(that.i18nResourceParam2) : that.i18nResourceParam2 == null) &&
        (this.clustered != null ? this.clustered.equals(that.clustered) : that.clustered == null) &&
        (this.votingExtended != null ? this.votingExtended.equals(that.votingExtended) : that.votingExtended == null) &&
        (this.voting != null ? this.voting.equals(that.voting) : that.voting == null) &&
        (this.hasMoreComments != null ? this.hasMoreComments.equals(that.hasMoreComments) : that.hasMoreComments == null) &&
        this.unreadAfter == that.unreadAfter &&
        (this.nextThreadId != null ? this.nextThreadId.equals(that.nextThreadId) : that.nextThreadId == null) &&
        (this.previousThreadId != null ? this.previousThreadId.equals(that.previousThreadId) : that.previousThreadId == null) &&
        (this.nextCommentId != null ? this.nextCommentId.equals(that.nextCommentId) : that.nextCommentId == null) &&
        (this.previousCommentId != null ? this.previousCommentId.equals(that.previousCommentId) : that.previousCommentId == null) &&
        (this.bottomModifier != null ? this.bottomModifier.equals(that.bottomModifier) : that.bottomModifier == null) &&
        (this.topModifier != null ? this.topModifier.equals(that.topModifier) : that.topModifier == null) &&
        this.latestReplyTime == that.latestReplyTime &&
        (this.redirected != null ? this.redirected.equals(that.redirected) : that.redirected == null) &&
        (this.redirectingUser != null ? this.redirectingUser.equals(that.redirectingUser) : that.redirectingUser == null) &&
        (this.restAffectedUsers != null ? this.restAffectedUsers.equals(that.restAffectedUsers) : that.restAffectedUsers == null);
  }

  /**
   * Consistent with equals: it mixes exactly the fields equals compares, in the same order, so
   * equal items hash alike. The shape 31 + h1 followed by 31 * result + hN gives the same number
   * as Objects.hash over those fields.
   */
  @Override
  public int hashCode() {
    // Seed step. With type null this is 31, and the next line then gives 31 * 31 +
    // h(parentItemId), which is 961 when parentItemId is also null.
    int result = 31 + (type != null ? type.hashCode() : 0);
    result = 31 * result + (parentItemId != null ? parentItemId.hashCode() : 0);
    result = 31 * result + (itemId != null ? itemId.hashCode() : 0);
    result = 31 * result + (convId != null ? convId.hashCode() : 0);
    result = 31 * result + (includeInUnreadCount != null ? includeInUnreadCount.hashCode() : 0);
    result = 31 * result + (attachments != null ? attachments.hashCode() : 0);
    result = 31 * result + (externalAttachments != null ? externalAttachments.hashCode() : 0);
    result = 31 * result + (rtc != null ? rtc.hashCode() : 0);
    result = 31 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + (system != null ? system.hashCode() : 0);
    result = 31 * result + (schedule != null ? schedule.hashCode() : 0);
    // Folds the 64-bit value into 32 bits as Long.hashCode does, by XOR of its high and low
    // halves. For 4294967298 (high word 1, low word 2) the term is 1 ^ 2 = 3.
    result = 31 * result + (int) (creationTime ^ (creationTime >>> 32));
    result = 31 * result + (int) (modificationTime ^ (modificationTime >>> 32));
    result = 31 * result + (creatorId != null ? creatorId.hashCode() : 0);
    // Enum hashCode is the identity hash, so this item's hash can differ between JVM runs and is
    // only meaningful within one process.
    result = 31 * result + (dataRetentionState != null ? dataRetentionState.hashCode() : 0);
    // Boolean.hashCode is 1231 for TRUE and 1237 for FALSE, while null contributes 0, so the three
    // flag states give three different terms.
    result = 31 * result + (hasDecryptionError != null ? hasDecryptionError.hashCode() : 0);
    result = 31 * result + (isExtended != null ? isExtended.hashCode() : 0);
    result = 31 * result + (creator != null ? creator.hashCode() : 0);
    result = 31 * result + (sentByMe != null ? sentByMe.hashCode() : 0);
    result = 31 * result + (clType != null ? clType.hashCode() : 0);
    result = 31 * result + (convertedContent != null ? convertedContent.hashCode() : 0);
    result = 31 * result + (plainTextContent != null ? plainTextContent.hashCode() : 0);
    result = 31 * result + (addedUsers != null ? addedUsers.hashCode() : 0);
    result = 31 * result + (isParent != null ? isParent.hashCode() : 0);
    result = 31 * result + (threadId != null ? threadId.hashCode() : 0);
    // List.hashCode calls hashCode on every child item, so hashing an item costs time in
    // proportion to its whole comment tree.
    result = 31 * result + (comments != null ? comments.hashCode() : 0);
    result = 31 * result + (hasSingleImage != null ? hasSingleImage.hashCode() : 0);
    result = 31 * result + (images != null ? images.hashCode() : 0);
    result = 31 * result + (hasSingleVideo != null ? hasSingleVideo.hashCode() : 0);
    result = 31 * result + (videos != null ? videos.hashCode() : 0);
    result = 31 * result + (files != null ? files.hashCode() : 0);
    result = 31 * result + (otherAffectedUsers != null ? otherAffectedUsers.hashCode() : 0);
    result = 31 * result + (isLocalUserAffected != null ? isLocalUserAffected.hashCode() : 0);
    result = 31 * result + (i18nResourceName != null ? i18nResourceName.hashCode() : 0);
    result = 31 * result + (i18nResourceParam != null ? i18nResourceParam.hashCode() : 0);
    result = 31 * result + (isDraftMessage != null ? isDraftMessage.hashCode() : 0);
    result = 31 * result + (sendingState != null ? sendingState.hashCode() : 0);
    result = 31 * result + (tempItemId != null ? tempItemId.hashCode() : 0);
    result = 31 * result + (isFlagged != null ? isFlagged.hashCode() : 0);
    result = 31 * result + (clusteringId != null ? clusteringId.hashCode() : 0);
    result = 31 * result + (hasSingleAudio != null ? hasSingleAudio.hashCode() : 0);
    result = 31 * result + (audios != null ? audios.hashCode() : 0);
    result = 31 * result + (i18nResourceParam2 != null ? i18nResourceParam2.hashCode() : 0);
    result = 31 * result + (clustered != null ? clustered.hashCode() : 0);
    result = 31 * result + (votingExtended != null ? votingExtended.hashCode() : 0);
    result = 31 * result + (voting != null ? voting.hashCode() : 0);
    result = 31 * result + (hasMoreComments != null ? hasMoreComments.hashCode() : 0);
    result = 31 * result + (int) (unreadAfter ^ (unreadAfter >>> 32));
    result = 31 * result + (nextThreadId != null ? nextThreadId.hashCode() : 0);
    result = 31 * result + (previousThreadId != null ? previousThreadId.hashCode() : 0);
    result = 31 * result + (nextCommentId != null ? nextCommentId.hashCode() : 0);
    result = 31 * result + (previousCommentId != null ? previousCommentId.hashCode() : 0);
    result = 31 * result + (bottomModifier != null ? bottomModifier.hashCode() : 0);
    result = 31 * result + (topModifier != null ? topModifier.hashCode() : 0);
    result = 31 * result + (int) (latestReplyTime ^ (latestReplyTime >>> 32));
    result = 31 * result + (redirected != null ? redirected.hashCode() : 0);
    result = 31 * result + (redirectingUser != null ? redirectingUser.hashCode() : 0);
    result = 31 * result + (restAffectedUsers != null ? restAffectedUsers.hashCode() : 0);
    // Intermediate products wrap around in int arithmetic. The wrap is deterministic, so equal
    // items still produce equal results.
    return result;
  }

  /**
   * Renders every field as name=value, with nested objects and lists shown through their own
   * toString. Flags show their raw Boolean, so an unset flag prints null.
   */
  @Override
  public String toString() {
    // Gets the StringBuilder from TextHelper for the class-name prefix; each later append adds one
    // name=value pair to it.
    final StringBuilder builder = TextHelper.newBuilderString("ConversationItem{type=");

    // The first value has no separator before it, because the prefix already ends with the type=
    // label.
    builder.append(this.type);
    builder.append(", parentItemId=").append(this.parentItemId);
    builder.append(", itemId=").append(this.itemId);
    builder.append(", convId=").append(this.convId);
    builder.append(", includeInUnreadCount=").append(this.includeInUnreadCount);
    // Lists print through List.toString, element by element, so a large attachment list or a deep
    // comment tree makes this string long.
    builder.append(", attachments=").append(this.attachments);
    builder.append(", externalAttachments=").append(this.externalAttachments);
    builder.append(", rtc=").append(this.rtc);
    builder.append(", text=").append(this.text);
    builder.append(", system=").append(this.system);
    builder.append(", schedule=").append(this.schedule);
    builder.append(", creationTime=").append(this.creationTime);
    builder.append(", modificationTime=").append(this.modificationTime);
    builder.append(", creatorId=").append(this.creatorId);
    builder.append(", dataRetentionState=").append(this.dataRetentionState);
    builder.append(", hasDecryptionError=").append(this.hasDecryptionError);
    builder.append(", isExtended=").append(this.isExtended);
    builder.append(", creator=").append(this.creator);
    builder.append(", sentByMe=").append(this.sentByMe);
    builder.append(", clType=").append(this.clType);
    builder.append(", convertedContent=").append(this.convertedContent);
    builder.append(", plainTextContent=").append(this.plainTextContent);
    builder.append(", addedUsers=").append(this.addedUsers);
    builder.append(", isParent=").append(this.isParent);
    builder.append(", threadId=").append(this.threadId);
    builder.append(", comments=").append(this.comments);
    builder.append(", hasSingleImage=").append(this.hasSingleImage);
    builder.append(", images=").append(this.images);
    builder.append(", hasSingleVideo=").append(this.hasSingleVideo);
    builder.append(", videos=").append(this.videos);
    builder.append(", files=").append(this.files);
    builder.append(", otherAffectedUsers=").append(this.otherAffectedUsers);
    builder.append(", isLocalUserAffected=").append(this.isLocalUserAffected);
    builder.append(", i18nResourceName=").append(this.i18nResourceName);
    builder.append(", i18nResourceParam=").append(this.i18nResourceParam);
    builder.append(", isDraftMessage=").append(this.isDraftMessage);
    builder.append(", sendingState=").append(this.sendingState);
    builder.append(", tempItemId=").append(this.tempItemId);
    builder.append(", isFlagged=").append(this.isFlagged);
    builder.append(", clusteringId=").append(this.clusteringId);
    builder.append(", hasSingleAudio=").append(this.hasSingleAudio);
    builder.append(", audios=").append(this.audios);
    builder.append(", i18nResourceParam2=").append(this.i18nResourceParam2);
    builder.append(", clustered=").append(this.clustered);
    builder.append(", votingExtended=").append(this.votingExtended);
    builder.append(", voting=").append(this.voting);
    builder.append(", hasMoreComments=").append(this.hasMoreComments);
    builder.append(", unreadAfter=").append(this.unreadAfter);
    builder.append(", nextThreadId=").append(this.nextThreadId);
    builder.append(", previousThreadId=").append(this.previousThreadId);
    builder.append(", nextCommentId=").append(this.nextCommentId);
    builder.append(", previousCommentId=").append(this.previousCommentId);
    builder.append(", bottomModifier=").append(this.bottomModifier);
    builder.append(", topModifier=").append(this.topModifier);
    builder.append(", latestReplyTime=").append(this.latestReplyTime);
    builder.append(", redirected=").append(this.redirected);
    builder.append(", redirectingUser=").append(this.redirectingUser);
    builder.append("restAffectedUsers=").append(this.restAffectedUsers);

    return builder.toString();
  }

  /**
   * An attachment held outside the item's own file lists. It wraps an Attachment together with
   * download and preview location strings, a share-link token and a Type code, and all five fields
   * take part in equality.
   */
  public static final class ExternalAttachment implements Serializable {
    /**
     * Compared through Attachment.equals, which itself walks the thumbnail chain.
     */
    private Attachment attachment;
    private String downloadLocation;
    private String previewLocation;
    private String shareLinkToken;
    /**
     * Provider code; see Type for the int mapping.
     */
    private Type type;

    public Attachment getAttachment() {
      return attachment;
    }

    public String getDownloadLocation() {
      return downloadLocation;
    }

    public String getPreviewLocation() {
      return previewLocation;
    }

    public String getShareLinkToken() {
      return shareLinkToken;
    }

    public Type getType() {
      return type;
    }

    public void setAttachment(final Attachment attachment) {
      this.attachment = attachment;
    }

    public void setDownloadLocation(final String downloadLocation) {
      this.downloadLocation = downloadLocation;
    }

    public void setPreviewLocation(final String previewLocation) {
      this.previewLocation = previewLocation;
    }

    public void setShareLinkToken(final String shareLinkToken) {
      this.shareLinkToken = shareLinkToken;
    }

    public void setType(final Type type) {
      this.type = type;
    }

    /**
     * Value equality over attachment, type and the three strings. type is compared with ==, the
     * others null-safely with equals.
     */
    @Override
    public boolean equals(final Object other) {
      if (this == other) {
        return true;
      }

      if (other == null || this.getClass() != other.getClass()) {
        return false;
      }

      final ExternalAttachment that = (ExternalAttachment) other;

      return (this.attachment != null ? this.attachment.equals(that.attachment) : that.attachment == null) &&
          this.type == that.type &&
          (this.downloadLocation != null ? this.downloadLocation.equals(that.downloadLocation) : that.downloadLocation == null) &&
          (this.previewLocation != null ? this.previewLocation.equals(that.previewLocation) : that.previewLocation == null) &&
          (this.shareLinkToken != null ? this.shareLinkToken.equals(that.shareLinkToken) : that.shareLinkToken == null);
    }

    @Override
    public int hashCode() {
      // With all five fields null, the result runs 31, 961, 29791, 923521 and finally 28629151,
      // which is 31 to the fifth power.
      int result = 31 + (attachment != null ? attachment.hashCode() : 0);
      result = 31 * result + (type != null ? type.hashCode() : 0);
      result = 31 * result + (downloadLocation != null ? downloadLocation.hashCode() : 0);
      result = 31 * result + (previewLocation != null ? previewLocation.hashCode() : 0);
      result = 31 * result + (shareLinkToken != null ? shareLinkToken.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      final StringBuilder builder = TextHelper.newBuilderString("ExternalAttachment{attachment=");

      builder.append(this.attachment);
      builder.append(", type=").append(this.type);
      builder.append(", downloadLocation=").append(this.downloadLocation);
      builder.append(", previewLocation=").append(this.previewLocation);
      builder.append("shareLinkToken=").append(this.shareLinkToken);

      return builder.toString();
    }

    /**
     * Provider codes 1 to 6 in declaration order. getValue gives the code and fromValue maps it
     * back, so fromValue(3) is GOOGLE_DRIVE.
     */
    public enum Type {
      BOX(1),
      OPEN_XCHANGE(2),
      GOOGLE_DRIVE(3),
      SYNCPLICITY(4),
      ONE_DRIVE(5),
      MS_SHAREPOINT(6);

      /**
       * Assigned only by the private constructor, so each constant's code is fixed for the life of
       * the program.
       */
      private int value;

      private Type(final int value) {
        this.value = value;
      }

      public int getValue() {
        return value;
      }

      /**
       * Reverse lookup through an explicit switch. Any code outside 1 to 6, including 0 and
       * negatives, yields null, so the result needs a null check before use.
       */
      public static Type fromValue(final int value) {
        switch (value) {
          case 1:
            return BOX;
          case 2:
            return OPEN_XCHANGE;
          case 3:
            return GOOGLE_DRIVE;
          case 4:
            return SYNCPLICITY;
          case 5:
            return ONE_DRIVE;
          case 6:
            return MS_SHAREPOINT;
          default:
            return null;
        }
      }
    }
  }

  /**
   * Metadata for one stored file: identifier strings, creation and modification times, size as a
   * long and sizeStr as a String, plain and small URIs, and an optional nested Attachment as
   * thumbnail. All nineteen fields take part in equality.
   */
  public static final class Attachment implements Serializable {
    private String convId;
    private long creationTime;
    private String creatorId;
    private String deleteUrl;
    private String ext;
    private String fileId;
    private String fileName;
    private String fileNameTruncated;
    private Boolean isImage;
    private String itemId;
    private String mimeType;
    private long modificationTime;
    /**
     * size and sizeStr are set independently, and neither is derived from the other here. equals
     * requires both to match, so two attachments with the same size but a differently written
     * sizeStr are unequal.
     */
    private long size;
    private String sizeStr;
    /**
     * Same pairing as size and sizeStr: smallSize and smallSizeStr are stored separately and
     * compared separately.
     */
    private long smallSize;
    private String smallSizeStr;
    private String smallUri;
    /**
     * An instance of this same class, nested one level down. equals, hashCode and toString descend
     * into it, so the chain of thumbnails must end in null.
     */
    private Attachment thumbnail;
    private String uri;

    public String getConvId() {
      return convId;
    }

    public long getCreationTime() {
      return creationTime;
    }

    public String getCreatorId() {
      return creatorId;
    }

    public String getDeleteUrl() {
      return deleteUrl;
    }

    public String getExt() {
      return ext;
    }

    public String getFileId() {
      return fileId;
    }

    public String getFileName() {
      return fileName;
    }

    public String getFileNameTruncated() {
      return fileNameTruncated;
    }

    /**
     * Null reads as false. It is not derived from mimeType or ext.
     */
    public boolean getIsImage() {
      return isImage == null ? false : isImage;
    }

    public String getItemId() {
      return itemId;
    }

    public String getMimeType() {
      return mimeType;
    }

    public long getModificationTime() {
      return modificationTime;
    }

    public long getSize() {
      return size;
    }

    public String getSizeStr() {
      return sizeStr;
    }

    public long getSmallSize() {
      return smallSize;
    }

    public String getSmallSizeStr() {
      return smallSizeStr;
    }

    public String getSmallUri() {
      return smallUri;
    }

    public Attachment getThumbnail() {
      return thumbnail;
    }

    public String getUri() {
      return uri;
    }

    public void setConvId(final String convId) {
      this.convId = convId;
    }

    public void setCreationTime(final long creationTime) {
      this.creationTime = creationTime;
    }

    public void setCreatorId(final String creatorId) {
      this.creatorId = creatorId;
    }

    public void setDeleteUrl(final String deleteUrl) {
      this.deleteUrl = deleteUrl;
    }

    public void setExt(final String ext) {
      this.ext = ext;
    }

    public void setFileId(final String fileId) {
      this.fileId = fileId;
    }

    public void setFileName(final String fileName) {
      this.fileName = fileName;
    }

    public void setFileNameTruncated(final String fileNameTruncated) {
      this.fileNameTruncated = fileNameTruncated;
    }

    public void setIsImage(final Boolean isImage) {
      this.isImage = isImage;
    }

    public void setItemId(final String itemId) {
      this.itemId = itemId;
    }

    public void setMimeType(final String mimeType) {
      this.mimeType = mimeType;
    }

    public void setModificationTime(final long modificationTime) {
      this.modificationTime = modificationTime;
    }

    public void setSize(final long size) {
      this.size = size;
    }

    public void setSizeStr(final String sizeStr) {
      this.sizeStr = sizeStr;
    }

    public void setSmallSize(final long smallSize) {
      this.smallSize = smallSize;
    }

    public void setSmallSizeStr(final String smallSizeStr) {
      this.smallSizeStr = smallSizeStr;
    }

    public void setSmallUri(final String smallUri) {
      this.smallUri = smallUri;
    }

    /**
     * Setting an attachment as its own thumbnail, or forming any loop through thumbnails, makes
     * equals, hashCode and toString recurse until the stack overflows.
     */
    public void setThumbnail(final Attachment thumbnail) {
      this.thumbnail = thumbnail;
    }

    public void setUri(final String uri) {
      this.uri = uri;
    }

    /**
     * Comparison starts with fileId, fileName, mimeType and size, so attachments that differ there
     * fail before the thumbnail is visited.
     */
    @Override
    public boolean equals(final Object other) {
      if (this == other) {
        return true;
      }

      if (other == null || this.getClass() != other.getClass()) {
        return false;
      }

      final Attachment that = (Attachment) other;

      return (this.fileId != null ? this.fileId.equals(that.fileId) : that.fileId == null) &&
          (this.fileName != null ? this.fileName.equals(that.fileName) : that.fileName == null) &&
          (this.mimeType != null ? this.mimeType.equals(that.mimeType) : that.mimeType == null) &&
          this.size == that.size &&
          (this.itemId != null ? this.itemId.equals(that.itemId) : that.itemId == null) &&
          this.creationTime == that.creationTime &&
          this.modificationTime == that.modificationTime &&
          (this.creatorId != null ? this.creatorId.equals(that.creatorId) : that.creatorId == null) &&
          (this.convId != null ? this.convId.equals(that.convId) : that.convId == null) &&
          (this.ext != null ? this.ext.equals(that.ext) : that.ext == null) &&
          (this.uri != null ? this.uri.equals(that.uri) : that.uri == null) &&
          (this.smallUri != null ? this.smallUri.equals(that.smallUri) : that.smallUri == null) &&
          (this.sizeStr != null ? this.sizeStr.equals(that.sizeStr) : that.sizeStr == null) &&
          this.smallSize == that.smallSize &&
          (this.deleteUrl != null ? this.deleteUrl.equals(that.deleteUrl) : that.deleteUrl == null) &&
          (this.fileNameTruncated != null ? this.fileNameTruncated.equals(that.fileNameTruncated) : that.fileNameTruncated == null) &&
          (this.isImage != null ? this.isImage.equals(that.isImage) : that.isImage == null) &&
          (this.smallSizeStr != null ? this.smallSizeStr.equals(that.smallSizeStr) : that.smallSizeStr == null) &&
          (this.thumbnail != null ? this.thumbnail.equals(that.thumbnail) : that.thumbnail == null);
    }

    @Override
    public int hashCode() {
      int result = 31 + (fileId != null ? fileId.hashCode() : 0);
      result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
      result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
      // The long size is folded to 32 bits: size 1024 has a zero high word, so the term is 1024.
      result = 31 * result + (int) (size ^ (size >>> 32));
      result = 31 * result + (itemId != null ? itemId.hashCode() : 0);
      result = 31 * result + (int) (creationTime ^ (creationTime >>> 32));
      result = 31 * result + (int) (modificationTime ^ (modificationTime >>> 32));
      result = 31 * result + (creatorId != null ? creatorId.hashCode() : 0);
      result = 31 * result + (convId != null ? convId.hashCode() : 0);
      result = 31 * result + (ext != null ? ext.hashCode() : 0);
      result = 31 * result + (uri != null ? uri.hashCode() : 0);
      result = 31 * result + (smallUri != null ? smallUri.hashCode() : 0);
      result = 31 * result + (sizeStr != null ? sizeStr.hashCode() : 0);
      result = 31 * result + (int) (smallSize ^ (smallSize >>> 32));
      result = 31 * result + (deleteUrl != null ? deleteUrl.hashCode() : 0);
      result = 31 * result + (fileNameTruncated != null ? fileNameTruncated.hashCode() : 0);
      result = 31 * result + (isImage != null ? isImage.hashCode() : 0);
      result = 31 * result + (smallSizeStr != null ? smallSizeStr.hashCode() : 0);
      // Recurses into the thumbnail's own hashCode, and null contributes 0.
      result = 31 * result + (thumbnail != null ? thumbnail.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      final StringBuilder builder = TextHelper.newBuilderString("Attachment{fileId=");

      builder.append(this.fileId);
      builder.append(", fileName=").append(this.fileName);
      builder.append(", mimeType=").append(this.mimeType);
      builder.append(", size=").append(this.size);
      builder.append(", itemId=").append(this.itemId);
      builder.append(", creationTime=").append(this.creationTime);
      builder.append(", modificationTime=").append(this.modificationTime);
      builder.append(", creatorId=").append(this.creatorId);
      builder.append(", convId=").append(this.convId);
      builder.append(", ext=").append(this.ext);
      builder.append(", uri=").append(this.uri);
      builder.append(", smallUri=").append(this.smallUri);
      builder.append(", sizeStr=").append(this.sizeStr);
      builder.append(", smallSize=").append(this.smallSize);
      builder.append(", deleteUrl=").append(this.deleteUrl);
      builder.append(", fileNameTruncated=").append(this.fileNameTruncated);
      builder.append(", isImage=").append(this.isImage);
      builder.append(", smallSizeStr=").append(this.smallSizeStr);
      builder.append("thumbnail=").append(this.thumbnail);

      return builder.toString();
    }
  }

  /**
   * A voting section holding button labels, integer results, a VotingType and a voted flag.
   * Nothing here checks that buttons and results have matching lengths.
   */
  public static final class VotingExtended implements Serializable {
    private List<String> buttons = Collections.emptyList();
    /**
     * Boxed Integers. List.equals compares them with Integer.equals, so the value 5 in both lists
     * matches even when the Integer objects are distinct.
     */
    private List<Integer> results = Collections.emptyList();
    private VotingType type;
    private Boolean voted;

    public List<String> getButtons() {
      return buttons;
    }

    public List<Integer> getResults() {
      return results;
    }

    public VotingType getType() {
      return type;
    }

    /**
     * Null reads as false, so an unset flag and FALSE look the same here.
     */
    public boolean getVoted() {
      return voted == null ? false : voted;
    }

    public void setButtons(final List<String> buttons) {
      this.buttons = buttons;
    }

    public void setResults(final List<Integer> results) {
      this.results = results;
    }

    public void setType(final VotingType type) {
      this.type = type;
    }

    public void setVoted(final Boolean voted) {
      this.voted = voted;
    }

    /**
     * voted is compared raw, so null and FALSE differ here even though getVoted returns false for
     * both.
     */
    @Override
    public boolean equals(final Object other) {
      if (this == other) {
        return true;
      }

      if (other == null || this.getClass() != other.getClass()) {
        return false;
      }

      final VotingExtended that = (VotingExtended) other;

      return (this.voted != null ? this.voted.equals(that.voted) : that.voted == null) &&
          this.type == that.type &&
          (this.buttons != null ? this.buttons.equals(that.buttons) : that.buttons == null) &&
          (this.results != null ? this.results.equals(that.results) : that.results == null);
    }

    @Override
    public int hashCode() {
      // Unlike ConversationItem, this hash starts from voted rather than type, following the order
      // of its own equals.
      int result = 31 + (voted != null ? voted.hashCode() : 0);
      result = 31 * result + (type != null ? type.hashCode() : 0);
      result = 31 * result + (buttons != null ? buttons.hashCode() : 0);
      result = 31 * result + (results != null ? results.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      final StringBuilder builder = TextHelper.newBuilderString("VotingExtended{voted=");

      builder.append(this.voted);
      builder.append(", type=").append(this.type);
      builder.append(", buttons=").append(this.buttons);
      builder.append("results=").append(this.results);

      return builder.toString();
    }
  }

  /**
   * Item kinds in two code ranges, 1 to 4 and 105 to 108; the codes 5 through 104 map to no
   * constant.
   */
  public enum ConversationItemType {
    TEXT(1),
    RTC(2),
    SYSTEM(3),
    SCHEDULE(4),
    VOICEMAIL(105),
    MARKER(106),
    DIVIDER(107),
    GAP(108);

    private int value;

    private ConversationItemType(final int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    /**
     * The cases are listed in a different order from the declarations, but each case returns the
     * constant whose getValue equals that case, so fromValue(x.getValue()) == x holds for every
     * constant. fromValue(100) returns null.
     */
    public static ConversationItemType fromValue(final int value) {
      switch (value) {
        case 107:
          return DIVIDER;
        case 108:
          return GAP;
        case 106:
          return MARKER;
        case 2:
          return RTC;
        case 4:
          return SCHEDULE;
        case 3:
          return SYSTEM;
        case 1:
          return TEXT;
        case 105:
          return VOICEMAIL;
        default:
          return null;
      }
    }
  }

  /**
   * A system event entry: ContentType type names the event, affectedParticipants lists
   * participants, and ten optional detail objects can each carry event-specific data. No code here
   * ties type to which detail object is set, and all twelve fields take part in equality.
   */
  public static final class SystemItem implements Serializable {
    private AddParticipant addParticipant;
    /**
     * Starts as the immutable empty list; replace it through the setter rather than adding in
     * place.
     */
    private List<Participant> affectedParticipants = Collections.emptyList();
    private ConversationModerated conversationModerated;
    private GuestAccessDisabled guestAccessDisabled;
    private GuestAccessEnabled guestAccessEnabled;
    private GuestInviteResent guestInviteResent;
    private GuestInvited guestInvited;
    private ModeratorRightsDropped moderatorRightsDropped;
    private ModeratorRightsGranted moderatorRightsGranted;
    private ConversationRenamed renamedConversation;
    private RetentionPolicyChanged retentionPolicyChanged;
    /**
     * SystemItem.ContentType, a different enum from TextItem.ContentType despite the shared simple
     * name.
     */
    private ContentType type;

    public AddParticipant getAddParticipant() {
      return addParticipant;
    }

    public List<Participant> getAffectedParticipants() {
      return affectedParticipants;
    }

    public ConversationModerated getConversationModerated() {
      return conversationModerated;
    }

    public GuestAccessDisabled getGuestAccessDisabled() {
      return guestAccessDisabled;
    }

    public GuestAccessEnabled getGuestAccessEnabled() {
      return guestAccessEnabled;
    }

    public GuestInviteResent getGuestInviteResent() {
      return guestInviteResent;
    }

    public GuestInvited getGuestInvited() {
      return guestInvited;
    }

    public ModeratorRightsDropped getModeratorRightsDropped() {
      return moderatorRightsDropped;
    }

    public ModeratorRightsGranted getModeratorRightsGranted() {
      return moderatorRightsGranted;
    }

    public ConversationRenamed getRenamedConversation() {
      return renamedConversation;
    }

    public RetentionPolicyChanged getRetentionPolicyChanged() {
      return retentionPolicyChanged;
    }

    public ContentType getType() {
      return type;
    }

    public void setAddParticipant(final AddParticipant addParticipant) {
      this.addParticipant = addParticipant;
    }

    public void setAffectedParticipants(final List<Participant> affectedParticipants) {
      this.affectedParticipants = affectedParticipants;
    }

    public void setConversationModerated(final ConversationModerated conversationModerated) {
      this.conversationModerated = conversationModerated;
    }

    public void setGuestAccessDisabled(final GuestAccessDisabled guestAccessDisabled) {
      this.guestAccessDisabled = guestAccessDisabled;
    }

    public void setGuestAccessEnabled(final GuestAccessEnabled guestAccessEnabled) {
      this.guestAccessEnabled = guestAccessEnabled;
    }

    public void setGuestInviteResent(final GuestInviteResent guestInviteResent) {
      this.guestInviteResent = guestInviteResent;
    }

    public void setGuestInvited(final GuestInvited guestInvited) {
      this.guestInvited = guestInvited;
    }

    public void setModeratorRightsDropped(final ModeratorRightsDropped moderatorRightsDropped) {
      this.moderatorRightsDropped = moderatorRightsDropped;
    }

    public void setModeratorRightsGranted(final ModeratorRightsGranted moderatorRightsGranted) {
      this.moderatorRightsGranted = moderatorRightsGranted;
    }

    public void setRenamedConversation(final ConversationRenamed renamedConversation) {
      this.renamedConversation = renamedConversation;
    }

    public void setRetentionPolicyChanged(final RetentionPolicyChanged retentionPolicyChanged) {
      this.retentionPolicyChanged = retentionPolicyChanged;
    }

    public void setType(final ContentType type) {
      this.type = type;
    }

    @Override
    public boolean equals(final Object other) {
      if (this == other) {
        return true;
      }

      if (other == null || this.getClass() != other.getClass()) {
        return false;
      }

      final SystemItem that = (SystemItem) other;

      // type is checked first with ==, then each detail object null-safely through its own equals.
      return this.type == that.type &&
          (this.affectedParticipants != null ? this.affectedParticipants.equals(that.affectedParticipants) : that.affectedParticipants == null) &&
          (this.addParticipant != null ? this.addParticipant.equals(that.addParticipant) : that.addParticipant == null) &&
          (this.renamedConversation != null ? this.renamedConversation.equals(that.renamedConversation) : that.renamedConversation == null) &&
          (this.guestInvited != null ? this.guestInvited.equals(that.guestInvited) : that.guestInvited == null) &&
          (this.guestInviteResent != null ? this.guestInviteResent.equals(that.guestInviteResent) : that.guestInviteResent == null) &&
          (this.conversationModerated != null ? this.conversationModerated.equals(that.conversationModerated) : that.conversationModerated == null) &&
          (this.moderatorRightsGranted != null ? this.moderatorRightsGranted.equals(that.moderatorRightsGranted) : that.moderatorRightsGranted == null) &&
          (this.moderatorRightsDropped != null ? this.moderatorRightsDropped.equals(that.moderatorRightsDropped) : that.moderatorRightsDropped == null) &&
          (this.guestAccessEnabled != null ? this.guestAccessEnabled.equals(that.guestAccessEnabled) : that.guestAccessEnabled == null) &&
          (this.guestAccessDisabled != null ? this.guestAccessDisabled.equals(that.guestAccessDisabled) : that.guestAccessDisabled == null) &&
          (this.retentionPolicyChanged != null ? this.retentionPolicyChanged.equals(that.retentionPolicyChanged) : that.retentionPolicyChanged == null);
    }

    @Override
    public int hashCode() {
      // An instance with every field null except an unchanged empty list still gets a nonzero
      // hash, because emptyList().hashCode() is 1.
      int result = 31 + (type != null ? type.hashCode() : 0);
      result = 31 * result + (affectedParticipants != null ? affectedParticipants.hashCode() : 0);
      result = 31 * result + (addParticipant != null ? addParticipant.hashCode() : 0);
      result = 31 * result + (renamedConversation != null ? renamedConversation.hashCode() : 0);
      result = 31 * result + (guestInvited != null ? guestInvited.hashCode() : 0);
      result = 31 * result + (guestInviteResent != null ? guestInviteResent.hashCode() : 0);
      result = 31 * result + (conversationModerated != null ? conversationModerated.hashCode() : 0);
      result = 31 * result + (moderatorRightsGranted != null ? moderatorRightsGranted.hashCode() : 0);
      result = 31 * result + (moderatorRightsDropped != null ? moderatorRightsDropped.hashCode() : 0);
      result = 31 * result + (guestAccessEnabled != null ? guestAccessEnabled.hashCode() : 0);
      result = 31 * result + (guestAccessDisabled != null ? guestAccessDisabled.hashCode() : 0);
      result = 31 * result + (retentionPolicyChanged != null ? retentionPolicyChanged.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      final StringBuilder builder = TextHelper.newBuilderString("SystemItem{type=");

      builder.append(this.type);
      builder.append(", affectedParticipants=").append(this.affectedParticipants);
      builder.append(", addParticipant=").append(this.addParticipant);
      builder.append(", renamedConversation=").append(this.renamedConversation);
      builder.append(", guestInvited=").append(this.guestInvited);
      builder.append(", guestInviteResent=").append(this.guestInviteResent);
      builder.append(", conversationModerated=").append(this.conversationModerated);
      builder.append(", moderatorRightsGranted=").append(this.moderatorRightsGranted);
      builder.append(", moderatorRightsDropped=").append(this.moderatorRightsDropped);
      builder.append(", guestAccessEnabled=").append(this.guestAccessEnabled);
      builder.append(", guestAccessDisabled=").append(this.guestAccessDisabled);
      builder.append("retentionPolicyChanged=").append(this.retentionPolicyChanged);

      return builder.toString();
    }

    /**
     * Event codes 1 to 16 in declaration order. fromValue returns null for 0, for negatives and
     * for anything above 16.
     */
    public enum ContentType {
      CONVERSATION_CREATED(1),
      PARTICIPANT_ADDED(2),
      PARTICIPANT_REMOVED(3),
      CONVERSATION_RENAMED(4),
      GUEST_INVITED(5),
      GUEST_JOINED(6),
      GUEST_INVITE_RESENT(7),
      CONFERENCE_DETAILS_CHANGED(8),
      CONVERSATION_MODERATED(9),
      MODERATOR_RIGHTS_GRANTED(10),
      MODERATOR_RIGHTS_DROPPED(11),
      GUEST_ACCESS_ENABLED(12),
      GUEST_ACCESS_DISABLED(13),
      AVATAR_CHANGED(14),
      RETENTION_POLICY_CHANGED(15),
      PARTICIPANT_HARD_REMOVED(16);

      private int value;

      private ContentType(final int value) {
        this.value = value;
      }

      public int getValue() {
        return value;
      }

      /**
       * Each case returns the constant declared with that code, so fromValue(9) is
       * CONVERSATION_MODERATED and fromValue(17) is null.
       */
      public static ContentType fromValue(final int value) {
        switch (value) {
          case 1:
            return CONVERSATION_CREATED;
          case 2:
            return PARTICIPANT_ADDED;
          case 3:
            return PARTICIPANT_REMOVED;
          case 4:
            return CONVERSATION_RENAMED;
          case 5:
            return GUEST_INVITED;
          case 6:
            return GUEST_JOINED;
          case 7:
            return GUEST_INVITE_RESENT;
          case 8:
            return CONFERENCE_DETAILS_CHANGED;
          case 9:
            return CONVERSATION_MODERATED;
          case 10:
            return MODERATOR_RIGHTS_GRANTED;
          case 11:
            return MODERATOR_RIGHTS_DROPPED;
          case 12:
            return GUEST_ACCESS_ENABLED;
          case 13:
            return GUEST_ACCESS_DISABLED;
          case 14:
            return AVATAR_CHANGED;
          case 15:
            return RETENTION_POLICY_CHANGED;
          case 16:
            return PARTICIPANT_HARD_REMOVED;
          default:
            return null;
        }
      }
    }

    /**
     * Detail object holding a Reason code and a conversation id string; both fields take part in
     * equality.
     */
    public static final class AddParticipant implements Serializable {
      private Reason reason;
      private String upgradeToGroupConvId;

      public Reason getReason() {
        return reason;
      }

      public String getUpgradeToGroupConvId() {
        return upgradeToGroupConvId;
      }

      public void setReason(final Reason reason) {
        this.reason = reason;
      }

      public void setUpgradeToGroupConvId(final String upgradeToGroupConvId) {
        this.upgradeToGroupConvId = upgradeToGroupConvId;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final AddParticipant that = (AddParticipant) other;

        return this.reason == that.reason &&
            (this.upgradeToGroupConvId != null ? this.upgradeToGroupConvId.equals(that.upgradeToGroupConvId) : that.upgradeToGroupConvId == null);
      }

      @Override
      public int hashCode() {
        int result = 31 + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + (upgradeToGroupConvId != null ? upgradeToGroupConvId.hashCode() : 0);
        return result;
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("AddParticipant{reason=");

        builder.append(this.reason);
        builder.append("upgradeToGroupConvId=").append(this.upgradeToGroupConvId);

        return builder.toString();
      }

      /**
       * Codes 1 to 3; there is no constant for 0.
       */
      public enum Reason {
        DEFAULT_GROUP(1),
        UPGRADE_TO_GROUP(2),
        JOIN(3);

        private int value;

        private Reason(final int value) {
          this.value = value;
        }

        public int getValue() {
          return value;
        }

        /**
         * Maps 1, 2 and 3 to their constants and anything else to null.
         */
        public static Reason fromValue(final int value) {
          switch (value) {
            case 1:
              return DEFAULT_GROUP;
            case 2:
              return UPGRADE_TO_GROUP;
            case 3:
              return JOIN;
            default:
              return null;
          }
        }
      }
    }

    /**
     * Holds the new topic and the previous one. equals needs both to match, so a rename from A to
     * B and one from B to A give unequal objects.
     */
    public static final class ConversationRenamed implements Serializable {
      private String oldTopic;
      private String topic;

      public String getOldTopic() {
        return oldTopic;
      }

      public String getTopic() {
        return topic;
      }

      public void setOldTopic(final String oldTopic) {
        this.oldTopic = oldTopic;
      }

      public void setTopic(final String topic) {
        this.topic = topic;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final ConversationRenamed that = (ConversationRenamed) other;

        return (this.topic != null ? this.topic.equals(that.topic) : that.topic == null) &&
            (this.oldTopic != null ? this.oldTopic.equals(that.oldTopic) : that.oldTopic == null);
      }

      @Override
      public int hashCode() {
        // topic is mixed in first and oldTopic second, so swapping them changes the hash. With
        // topic "a" (97) and oldTopic "b" (98) the result is 31 * (31 + 97) + 98 = 4066; swapped
        // it is 31 * (31 + 98) + 97 = 4096.
        int result = 31 + (topic != null ? topic.hashCode() : 0);
        result = 31 * result + (oldTopic != null ? oldTopic.hashCode() : 0);
        return result;
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("ConversationRenamed{topic=");

        builder.append(this.topic);
        builder.append("oldTopic=").append(this.oldTopic);

        return builder.toString();
      }
    }

    /**
     * Holds a list of email strings, unlike GuestInviteResent, which holds a single string.
     */
    public static final class GuestInvited implements Serializable {
      private List<String> email = Collections.emptyList();

      public List<String> getEmail() {
        return email;
      }

      public void setEmail(final List<String> email) {
        this.email = email;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final GuestInvited that = (GuestInvited) other;

        return (this.email != null ? this.email.equals(that.email) : that.email == null);
      }

      @Override
      public int hashCode() {
        // An untouched instance hashes to 32, because emptyList().hashCode() is 1 and is added to
        // 31. After setEmail(null) the result is 31.
        return 31 + (email != null ? email.hashCode() : 0);
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("GuestInvited{email=");

        builder.append(this.email);

        return builder.toString();
      }
    }

    /**
     * A single email string; an instance without one hashes to 31.
     */
    public static final class GuestInviteResent implements Serializable {
      private String email;

      public String getEmail() {
        return email;
      }

      public void setEmail(final String email) {
        this.email = email;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final GuestInviteResent that = (GuestInviteResent) other;

        return (this.email != null ? this.email.equals(that.email) : that.email == null);
      }

      @Override
      public int hashCode() {
        return 31 + (email != null ? email.hashCode() : 0);
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("GuestInviteResent{email=");

        builder.append(this.email);

        return builder.toString();
      }
    }

    /**
     * A moderation flag plus a userId string. The flag reads as false when unset, but equality
     * uses its raw value.
     */
    public static final class ConversationModerated implements Serializable {
      private Boolean isModerated;
      private String userId;

      /**
       * Null reads as false; only an explicit TRUE means moderated here.
       */
      public boolean getIsModerated() {
        return isModerated == null ? false : isModerated;
      }

      public String getUserId() {
        return userId;
      }

      public void setIsModerated(final Boolean isModerated) {
        this.isModerated = isModerated;
      }

      public void setUserId(final String userId) {
        this.userId = userId;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final ConversationModerated that = (ConversationModerated) other;

        return (this.userId != null ? this.userId.equals(that.userId) : that.userId == null) &&
            (this.isModerated != null ? this.isModerated.equals(that.isModerated) : that.isModerated == null);
      }

      @Override
      public int hashCode() {
        int result = 31 + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (isModerated != null ? isModerated.hashCode() : 0);
        return result;
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("ConversationModerated{userId=");

        builder.append(this.userId);
        builder.append("isModerated=").append(this.isModerated);

        return builder.toString();
      }
    }

    /**
     * One of four classes here with the same single userIdActor field. Because equals checks
     * getClass, a ModeratorRightsGranted and a ModeratorRightsDropped with the same userIdActor
     * are unequal even though both hash to 31 + userIdActor.hashCode().
     */
    public static final class ModeratorRightsGranted implements Serializable {
      private String userIdActor;

      public String getUserIdActor() {
        return userIdActor;
      }

      public void setUserIdActor(final String userIdActor) {
        this.userIdActor = userIdActor;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final ModeratorRightsGranted that = (ModeratorRightsGranted) other;

        return (this.userIdActor != null ? this.userIdActor.equals(that.userIdActor) : that.userIdActor == null);
      }

      @Override
      public int hashCode() {
        return 31 + (userIdActor != null ? userIdActor.hashCode() : 0);
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("ModeratorRightsGranted{userIdActor=");

        builder.append(this.userIdActor);

        return builder.toString();
      }
    }

    /**
     * Same shape as ModeratorRightsGranted. As a separate class, the system item can hold both at
     * once, and equality keeps them apart.
     */
    public static final class ModeratorRightsDropped implements Serializable {
      private String userIdActor;

      public String getUserIdActor() {
        return userIdActor;
      }

      public void setUserIdActor(final String userIdActor) {
        this.userIdActor = userIdActor;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final ModeratorRightsDropped that = (ModeratorRightsDropped) other;

        return (this.userIdActor != null ? this.userIdActor.equals(that.userIdActor) : that.userIdActor == null);
      }

      @Override
      public int hashCode() {
        return 31 + (userIdActor != null ? userIdActor.hashCode() : 0);
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("ModeratorRightsDropped{userIdActor=");

        builder.append(this.userIdActor);

        return builder.toString();
      }
    }

    /**
     * Same single-field shape; an unset instance hashes to 31 and prints its userIdActor as null.
     */
    public static final class GuestAccessEnabled implements Serializable {
      private String userIdActor;

      public String getUserIdActor() {
        return userIdActor;
      }

      public void setUserIdActor(final String userIdActor) {
        this.userIdActor = userIdActor;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final GuestAccessEnabled that = (GuestAccessEnabled) other;

        return (this.userIdActor != null ? this.userIdActor.equals(that.userIdActor) : that.userIdActor == null);
      }

      @Override
      public int hashCode() {
        return 31 + (userIdActor != null ? userIdActor.hashCode() : 0);
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("GuestAccessEnabled{userIdActor=");

        builder.append(this.userIdActor);

        return builder.toString();
      }
    }

    /**
     * Counterpart of GuestAccessEnabled. SystemItem keeps both in separate fields, so both can be
     * non-null at once.
     */
    public static final class GuestAccessDisabled implements Serializable {
      private String userIdActor;

      public String getUserIdActor() {
        return userIdActor;
      }

      public void setUserIdActor(final String userIdActor) {
        this.userIdActor = userIdActor;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final GuestAccessDisabled that = (GuestAccessDisabled) other;

        return (this.userIdActor != null ? this.userIdActor.equals(that.userIdActor) : that.userIdActor == null);
      }

      @Override
      public int hashCode() {
        return 31 + (userIdActor != null ? userIdActor.hashCode() : 0);
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("GuestAccessDisabled{userIdActor=");

        builder.append(this.userIdActor);

        return builder.toString();
      }
    }

    /**
     * A changedBy string and an isDisabled flag; the flag reads as false when unset.
     */
    public static final class RetentionPolicyChanged implements Serializable {
      private String changedBy;
      private Boolean isDisabled;

      public String getChangedBy() {
        return changedBy;
      }

      /**
       * Null reads as false, so an unset flag and FALSE both report the policy as not disabled.
       */
      public boolean getIsDisabled() {
        return isDisabled == null ? false : isDisabled;
      }

      public void setChangedBy(final String changedBy) {
        this.changedBy = changedBy;
      }

      public void setIsDisabled(final Boolean isDisabled) {
        this.isDisabled = isDisabled;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final RetentionPolicyChanged that = (RetentionPolicyChanged) other;

        return (this.changedBy != null ? this.changedBy.equals(that.changedBy) : that.changedBy == null) &&
            (this.isDisabled != null ? this.isDisabled.equals(that.isDisabled) : that.isDisabled == null);
      }

      @Override
      public int hashCode() {
        int result = 31 + (changedBy != null ? changedBy.hashCode() : 0);
        result = 31 * result + (isDisabled != null ? isDisabled.hashCode() : 0);
        return result;
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("RetentionPolicyChanged{changedBy=");

        builder.append(this.changedBy);
        builder.append("isDisabled=").append(this.isDisabled);

        return builder.toString();
      }
    }
  }

  /**
   * Call section of an item: a Type code and a finer ExtendedType, optional ended, missed and
   * moved detail objects, two participant lists of different element types, recording state and
   * flags, a start time and a count. All fifteen fields take part in equality.
   */
  public static final class RTCItem implements Serializable {
    private RTCItemEnded ended;
    /**
     * ExtendedType shares codes 1 to 6 with Type and adds 7, COMPLETED_ELSEWHERE, which Type
     * cannot express.
     */
    private ExtendedType extendedType;
    private RTCItemMissed missed;
    private RTCItemMoved moved;
    private List<String> likedByUsers = Collections.emptyList();
    private List<Participant> participants = Collections.emptyList();
    /**
     * Held apart from participants, which holds Participant objects; the two lists are set and
     * compared independently, and nothing keeps them in step.
     */
    private List<RTCParticipant> rtcParticipants = Collections.emptyList();
    private Boolean recordingDeletionDelayExtended;
    private Boolean recordingDeletionEnabled;
    private RecordingUploadState recordingUploadState;
    /**
     * RtcState is a class of three strings, not an enum, so equals compares it with
     * RtcState.equals while the enum fields here use ==.
     */
    private RtcState state;
    private Type type;
    private Boolean unheardVoicemail;
    private long startTime;
    /**
     * A primitive int that defaults to 0 and is hashed as its own value.
     */
    private int numberAnonymousParticipants;

    public RTCItemEnded getEnded() {
      return ended;
    }

    public ExtendedType getExtendedType() {
      return extendedType;
    }

    public List<String> getLikedByUsers() {
      return likedByUsers;
    }

    public RTCItemMissed getMissed() {
      return missed;
    }

    public RTCItemMoved getMoved() {
      return moved;
    }

    /**
     * Returns 0 when never set.
     */
    public int getNumberAnonymousParticipants() {
      return numberAnonymousParticipants;
    }

    public List<Participant> getParticipants() {
      return participants;
    }

    public boolean getRecordingDeletionDelayExtended() {
      return recordingDeletionDelayExtended == null ? false : recordingDeletionDelayExtended;
    }

    public boolean getRecordingDeletionEnabled() {
      return recordingDeletionEnabled == null ? false : recordingDeletionEnabled;
    }

    public RecordingUploadState getRecordingUploadState() {
      return recordingUploadState;
    }

    public List<RTCParticipant> getRtcParticipants() {
      return rtcParticipants;
    }

    public long getStartTime() {
      return startTime;
    }

    public RtcState getState() {
      return state;
    }

    public Type getType() {
      return type;
    }

    public boolean getUnheardVoicemail() {
      return unheardVoicemail == null ? false : unheardVoicemail;
    }

    public void setEnded(final RTCItemEnded ended) {
      this.ended = ended;
    }

    public void setExtendedType(final ExtendedType extendedType) {
      this.extendedType = extendedType;
    }

    public void setLikedByUsers(final List<String> likedByUsers) {
      this.likedByUsers = likedByUsers;
    }

    public void setMissed(final RTCItemMissed missed) {
      this.missed = missed;
    }

    public void setMoved(final RTCItemMoved moved) {
      this.moved = moved;
    }

    /**
     * Accepts any int, negatives included; nothing ties it to the sizes of the participant lists.
     */
    public void setNumberAnonymousParticipants(final int numberAnonymousParticipants) {
      this.numberAnonymousParticipants = numberAnonymousParticipants;
    }

    public void setParticipants(final List<Participant> participants) {
      this.participants = participants;
    }

    public void setRecordingDeletionDelayExtended(final Boolean recordingDeletionDelayExtended) {
      this.recordingDeletionDelayExtended = recordingDeletionDelayExtended;
    }

    public void setRecordingDeletionEnabled(final Boolean recordingDeletionEnabled) {
      this.recordingDeletionEnabled = recordingDeletionEnabled;
    }

    public void setRecordingUploadState(final RecordingUploadState recordingUploadState) {
      this.recordingUploadState = recordingUploadState;
    }

    public void setRtcParticipants(final List<RTCParticipant> rtcParticipants) {
      this.rtcParticipants = rtcParticipants;
    }

    public void setStartTime(final long startTime) {
      this.startTime = startTime;
    }

    public void setState(final RtcState state) {
      this.state = state;
    }

    public void setType(final Type type) {
      this.type = type;
    }

    public void setUnheardVoicemail(final Boolean unheardVoicemail) {
      this.unheardVoicemail = unheardVoicemail;
    }

    @Override
    public boolean equals(final Object other) {
      if (this == other) {
        return true;
      }

      if (other == null || this.getClass() != other.getClass()) {
        return false;
      }

      final RTCItem that = (RTCItem) other;

      // type is checked first with ==, then the lists and detail objects null-safely. The two
      // primitives come last, compared with ==.
      return this.type == that.type &&
          (this.participants != null ? this.participants.equals(that.participants) : that.participants == null) &&
          (this.ended != null ? this.ended.equals(that.ended) : that.ended == null) &&
          (this.missed != null ? this.missed.equals(that.missed) : that.missed == null) &&
          (this.moved != null ? this.moved.equals(that.moved) : that.moved == null) &&
          (this.state != null ? this.state.equals(that.state) : that.state == null) &&
          (this.rtcParticipants != null ? this.rtcParticipants.equals(that.rtcParticipants) : that.rtcParticipants == null) &&
          (this.recordingUploadState != null ? this.recordingUploadState.equals(that.recordingUploadState) : that.recordingUploadState == null) &&
          this.extendedType == that.extendedType &&
          (this.likedByUsers != null ? this.likedByUsers.equals(that.likedByUsers) : that.likedByUsers == null) &&
          (this.unheardVoicemail != null ? this.unheardVoicemail.equals(that.unheardVoicemail) : that.unheardVoicemail == null) &&
          (this.recordingDeletionEnabled != null ? this.recordingDeletionEnabled.equals(that.recordingDeletionEnabled) : that.recordingDeletionEnabled == null) &&
          (this.recordingDeletionDelayExtended != null ? this.recordingDeletionDelayExtended.equals(that.recordingDeletionDelayExtended) : that.recordingDeletionDelayExtended == null) &&
          this.numberAnonymousParticipants == that.numberAnonymousParticipants &&
          this.startTime == that.startTime;
    }

    @Override
    public int hashCode() {
      int result = 31 + (type != null ? type.hashCode() : 0);
      result = 31 * result + (participants != null ? participants.hashCode() : 0);
      result = 31 * result + (ended != null ? ended.hashCode() : 0);
      result = 31 * result + (missed != null ? missed.hashCode() : 0);
      result = 31 * result + (moved != null ? moved.hashCode() : 0);
      result = 31 * result + (state != null ? state.hashCode() : 0);
      result = 31 * result + (rtcParticipants != null ? rtcParticipants.hashCode() : 0);
      result = 31 * result + (recordingUploadState != null ? recordingUploadState.hashCode() : 0);
      result = 31 * result + (extendedType != null ? extendedType.hashCode() : 0);
      result = 31 * result + (likedByUsers != null ? likedByUsers.hashCode() : 0);
      result = 31 * result + (unheardVoicemail != null ? unheardVoicemail.hashCode() : 0);
      result = 31 * result + (recordingDeletionEnabled != null ? recordingDeletionEnabled.hashCode() : 0);
      result = 31 * result + (recordingDeletionDelayExtended != null ? recordingDeletionDelayExtended.hashCode() : 0);
      // An int field enters the hash as its own value, so 3 anonymous participants add exactly 3
      // at this step.
      result = 31 * result + numberAnonymousParticipants;
      // startTime is folded like the other longs: its high and low 32-bit halves are XORed
      // together.
      result = 31 * result + (int) (startTime ^ (startTime >>> 32));
      return result;
    }

    @Override
    public String toString() {
      final StringBuilder builder = TextHelper.newBuilderString("RTCItem{type=");

      builder.append(this.type);
      builder.append(", participants=").append(this.participants);
      builder.append(", ended=").append(this.ended);
      builder.append(", missed=").append(this.missed);
      builder.append(", moved=").append(this.moved);
      builder.append(", state=").append(this.state);
      builder.append(", rtcParticipants=").append(this.rtcParticipants);
      builder.append(", recordingUploadState=").append(this.recordingUploadState);
      builder.append(", extendedType=").append(this.extendedType);
      builder.append(", likedByUsers=").append(this.likedByUsers);
      builder.append(", unheardVoicemail=").append(this.unheardVoicemail);
      builder.append(", recordingDeletionEnabled=").append(this.recordingDeletionEnabled);
      builder.append(", recordingDeletionDelayExtended=").append(this.recordingDeletionDelayExtended);
      builder.append(", numberAnonymousParticipants=").append(this.numberAnonymousParticipants);
      builder.append("startTime=").append(this.startTime);

      return builder.toString();
    }

    /**
     * Detail for an ended call: duration and endTime as longs, a maxNumberOfAttendees int and an
     * optional participant. All four fields take part in equality.
     */
    public static final class RTCItemEnded implements Serializable {
      private long duration;
      private int maxNumberOfAttendees;
      private Participant pickFromParticipant;
      private long endTime;

      public long getDuration() {
        return duration;
      }

      public long getEndTime() {
        return endTime;
      }

      public int getMaxNumberOfAttendees() {
        return maxNumberOfAttendees;
      }

      public Participant getPickFromParticipant() {
        return pickFromParticipant;
      }

      public void setDuration(final long duration) {
        this.duration = duration;
      }

      public void setEndTime(final long endTime) {
        this.endTime = endTime;
      }

      public void setMaxNumberOfAttendees(final int maxNumberOfAttendees) {
        this.maxNumberOfAttendees = maxNumberOfAttendees;
      }

      public void setPickFromParticipant(final Participant pickFromParticipant) {
        this.pickFromParticipant = pickFromParticipant;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final RTCItemEnded that = (RTCItemEnded) other;

        return this.duration == that.duration &&
            this.maxNumberOfAttendees == that.maxNumberOfAttendees &&
            (this.pickFromParticipant != null ? this.pickFromParticipant.equals(that.pickFromParticipant) : that.pickFromParticipant == null) &&
            this.endTime == that.endTime;
      }

      @Override
      public int hashCode() {
        // Starts from duration folded to 32 bits, so duration 60 gives 31 + 60 = 91. A zeroed
        // instance with a null participant hashes to 923521, which is 31 to the fourth power.
        int result = 31 + (int) (duration ^ (duration >>> 32));
        result = 31 * result + maxNumberOfAttendees;
        result = 31 * result + (pickFromParticipant != null ? pickFromParticipant.hashCode() : 0);
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        return result;
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("RTCItemEnded{duration=");

        builder.append(this.duration);
        builder.append(", maxNumberOfAttendees=").append(this.maxNumberOfAttendees);
        builder.append(", pickFromParticipant=").append(this.pickFromParticipant);
        builder.append("endTime=").append(this.endTime);

        return builder.toString();
      }
    }

    /**
     * Detail for a missed call: a Status code and an optional participant. Both fields take part
     * in equality.
     */
    public static final class RTCItemMissed implements Serializable {
      private Participant pickingUpParticipant;
      private Status status;

      public Participant getPickingUpParticipant() {
        return pickingUpParticipant;
      }

      public Status getStatus() {
        return status;
      }

      public void setPickingUpParticipant(final Participant pickingUpParticipant) {
        this.pickingUpParticipant = pickingUpParticipant;
      }

      public void setStatus(final Status status) {
        this.status = status;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final RTCItemMissed that = (RTCItemMissed) other;

        return this.status == that.status &&
            (this.pickingUpParticipant != null ? this.pickingUpParticipant.equals(that.pickingUpParticipant) : that.pickingUpParticipant == null);
      }

      @Override
      public int hashCode() {
        int result = 31 + (status != null ? status.hashCode() : 0);
        result = 31 * result + (pickingUpParticipant != null ? pickingUpParticipant.hashCode() : 0);
        return result;
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("RTCItemMissed{status=");

        builder.append(this.status);
        builder.append("pickingUpParticipant=").append(this.pickingUpParticipant);

        return builder.toString();
      }

      /**
       * Outcome codes 1 to 8 in declaration order; there is no constant for 0.
       */
      public enum Status {
        UNREACHABLE(1),
        TIMEOUT(2),
        USER_BUSY(3),
        DECLINED(4),
        CANCELED(5),
        INVALID_NUMBER(6),
        TEMPORARILY_UNAVAILABLE(7),
        PICKED_UP(8);

        private int value;

        private Status(final int value) {
          this.value = value;
        }

        public int getValue() {
          return value;
        }

        /**
         * Maps 1 to 8 to their constants and anything else to null, so fromValue(0) is null.
         */
        public static Status fromValue(final int value) {
          switch (value) {
            case 1:
              return UNREACHABLE;
            case 2:
              return TIMEOUT;
            case 3:
              return USER_BUSY;
            case 4:
              return DECLINED;
            case 5:
              return CANCELED;
            case 6:
              return INVALID_NUMBER;
            case 7:
              return TEMPORARILY_UNAVAILABLE;
            case 8:
              return PICKED_UP;
            default:
              return null;
          }
        }
      }
    }

    /**
     * Pairs a conversation id string with a MoveDirection. Both are compared, so the same id with
     * opposite directions gives unequal objects.
     */
    public static final class RTCItemMoved implements Serializable {
      private String conversationID;
      private MoveDirection direction;

      public String getConversationID() {
        return conversationID;
      }

      public MoveDirection getDirection() {
        return direction;
      }

      public void setConversationID(final String conversationID) {
        this.conversationID = conversationID;
      }

      public void setDirection(final MoveDirection direction) {
        this.direction = direction;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final RTCItemMoved that = (RTCItemMoved) other;

        return this.direction == that.direction &&
            (this.conversationID != null ? this.conversationID.equals(that.conversationID) : that.conversationID == null);
      }

      @Override
      public int hashCode() {
        int result = 31 + (direction != null ? direction.hashCode() : 0);
        result = 31 * result + (conversationID != null ? conversationID.hashCode() : 0);
        return result;
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("RTCItemMoved{direction=");

        builder.append(this.direction);
        builder.append("conversationID=").append(this.conversationID);

        return builder.toString();
      }

      /**
       * Codes 0 and 1. fromValue(0) returns MOVED_FROM rather than null, so a zero code does not
       * signal an unknown value here.
       */
      public enum MoveDirection {
        MOVED_FROM(0),
        MOVED_TO(1);

        private int value;

        private MoveDirection(final int value) {
          this.value = value;
        }

        public int getValue() {
          return value;
        }

        /**
         * Maps 0 and 1 to their constants; every other code returns null.
         */
        public static MoveDirection fromValue(final int value) {
          switch (value) {
            case 0:
              return MOVED_FROM;
            case 1:
              return MOVED_TO;
            default:
              return null;
          }
        }
      }
    }

    /**
     * Three strings, including a String type that is unrelated to the RTCItem.Type enum. All three
     * take part in equality.
     */
    public static final class RtcState implements Serializable {
      private String css;
      private String selectorText;
      private String type;

      public String getCss() {
        return css;
      }

      public String getSelectorText() {
        return selectorText;
      }

      public String getType() {
        return type;
      }

      public void setCss(final String css) {
        this.css = css;
      }

      public void setSelectorText(final String selectorText) {
        this.selectorText = selectorText;
      }

      public void setType(final String type) {
        this.type = type;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final RtcState that = (RtcState) other;

        return (this.type != null ? this.type.equals(that.type) : that.type == null) &&
            (this.css != null ? this.css.equals(that.css) : that.css == null) &&
            (this.selectorText != null ? this.selectorText.equals(that.selectorText) : that.selectorText == null);
      }

      @Override
      public int hashCode() {
        int result = 31 + (type != null ? type.hashCode() : 0);
        result = 31 * result + (css != null ? css.hashCode() : 0);
        result = 31 * result + (selectorText != null ? selectorText.hashCode() : 0);
        return result;
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("RtcState{type=");

        builder.append(this.type);
        builder.append(", css=").append(this.css);
        builder.append("selectorText=").append(this.selectorText);

        return builder.toString();
      }
    }

    /**
     * A call participant described by strings, a resolvedUser flag, TelephonyInfo and an
     * RTCParticipantType. All seven fields take part in equality.
     */
    public static final class RTCParticipant implements Serializable {
      private Boolean resolvedUser;
      private String displayName;
      private String fullyQualifiedNumber;
      private String phoneNumber;
      private TelephonyInfo telephonyInfo;
      private RTCParticipantType type;
      private String userId;

      public String getDisplayName() {
        return displayName;
      }

      public String getFullyQualifiedNumber() {
        return fullyQualifiedNumber;
      }

      public String getPhoneNumber() {
        return phoneNumber;
      }

      /**
       * Null reads as false, so an unset flag reports the participant as unresolved.
       */
      public boolean getResolvedUser() {
        return resolvedUser == null ? false : resolvedUser;
      }

      public TelephonyInfo getTelephonyInfo() {
        return telephonyInfo;
      }

      public RTCParticipantType getType() {
        return type;
      }

      public String getUserId() {
        return userId;
      }

      public void setDisplayName(final String displayName) {
        this.displayName = displayName;
      }

      public void setFullyQualifiedNumber(final String fullyQualifiedNumber) {
        this.fullyQualifiedNumber = fullyQualifiedNumber;
      }

      public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
      }

      public void setResolvedUser(final Boolean resolvedUser) {
        this.resolvedUser = resolvedUser;
      }

      public void setTelephonyInfo(final TelephonyInfo telephonyInfo) {
        this.telephonyInfo = telephonyInfo;
      }

      public void setType(final RTCParticipantType type) {
        this.type = type;
      }

      public void setUserId(final String userId) {
        this.userId = userId;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final RTCParticipant that = (RTCParticipant) other;

        return (this.userId != null ? this.userId.equals(that.userId) : that.userId == null) &&
            (this.phoneNumber != null ? this.phoneNumber.equals(that.phoneNumber) : that.phoneNumber == null) &&
            (this.displayName != null ? this.displayName.equals(that.displayName) : that.displayName == null) &&
            this.type == that.type &&
            (this.resolvedUser != null ? this.resolvedUser.equals(that.resolvedUser) : that.resolvedUser == null) &&
            (this.telephonyInfo != null ? this.telephonyInfo.equals(that.telephonyInfo) : that.telephonyInfo == null) &&
            (this.fullyQualifiedNumber != null ? this.fullyQualifiedNumber.equals(that.fullyQualifiedNumber) : that.fullyQualifiedNumber == null);
      }

      @Override
      public int hashCode() {
        int result = 31 + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (resolvedUser != null ? resolvedUser.hashCode() : 0);
        result = 31 * result + (telephonyInfo != null ? telephonyInfo.hashCode() : 0);
        result = 31 * result + (fullyQualifiedNumber != null ? fullyQualifiedNumber.hashCode() : 0);
        return result;
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("RTCParticipant{userId=");

        builder.append(this.userId);
        builder.append(", phoneNumber=").append(this.phoneNumber);
        builder.append(", displayName=").append(this.displayName);
        builder.append(", type=").append(this.type);
        builder.append(", resolvedUser=").append(this.resolvedUser);
        builder.append(", telephonyInfo=").append(this.telephonyInfo);
        builder.append("fullyQualifiedNumber=").append(this.fullyQualifiedNumber);

        return builder.toString();
      }
    }

    /**
     * Wraps a single State enum.
     */
    public static final class RecordingUploadState implements Serializable {
      private State state;

      public State getState() {
        return state;
      }

      public void setState(final State state) {
        this.state = state;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final RecordingUploadState that = (RecordingUploadState) other;

        // With one enum field, equality is just identity of the State constant, and two wrappers
        // with a null state are equal.
        return this.state == that.state;
      }

      @Override
      public int hashCode() {
        // A wrapper with a null state hashes to 31; otherwise the result is 31 plus the enum's
        // identity hash.
        return 31 + (state != null ? state.hashCode() : 0);
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("RecordingUploadState{state=");

        builder.append(this.state);

        return builder.toString();
      }

      /**
       * Upload state codes 0 to 4. Because codes start at 0, fromValue(0) returns IN_PROGRESS.
       */
      public enum State {
        IN_PROGRESS(0),
        FINISHED(1),
        FAILED(2),
        RETRYING(3),
        DELETED(4);

        private int value;

        private State(final int value) {
          this.value = value;
        }

        public int getValue() {
          return value;
        }

        /**
         * Maps 0 to 4 to their constants and anything else, such as 5 or -1, to null.
         */
        public static State fromValue(final int value) {
          switch (value) {
            case 0:
              return IN_PROGRESS;
            case 1:
              return FINISHED;
            case 2:
              return FAILED;
            case 3:
              return RETRYING;
            case 4:
              return DELETED;
            default:
              return null;
          }
        }
      }
    }

    /**
     * Codes 1 to 7; the first six match RTCItem.Type code for code.
     */
    public enum ExtendedType {
      STARTED(1),
      ENDED(2),
      MISSED(3),
      PARTICIPANT_JOINED(4),
      PARTICIPANT_LEFT(5),
      MOVED(6),
      COMPLETED_ELSEWHERE(7);

      private int value;

      private ExtendedType(final int value) {
        this.value = value;
      }

      public int getValue() {
        return value;
      }

      /**
       * fromValue(7) returns COMPLETED_ELSEWHERE, and 0 or anything above 7 returns null.
       */
      public static ExtendedType fromValue(final int value) {
        switch (value) {
          case 1:
            return STARTED;
          case 2:
            return ENDED;
          case 3:
            return MISSED;
          case 4:
            return PARTICIPANT_JOINED;
          case 5:
            return PARTICIPANT_LEFT;
          case 6:
            return MOVED;
          case 7:
            return COMPLETED_ELSEWHERE;
          default:
            return null;
        }
      }
    }

    /**
     * RTCItem.Type, distinct from ExternalAttachment.Type despite the shared simple name; its
     * codes run from 1 to 6.
     */
    public enum Type {
      STARTED(1),
      ENDED(2),
      MISSED(3),
      PARTICIPANT_JOINED(4),
      PARTICIPANT_LEFT(5),
      MOVED(6);

      private int value;

      private Type(final int value) {
        this.value = value;
      }

      public int getValue() {
        return value;
      }

      /**
       * fromValue(7) returns null here but COMPLETED_ELSEWHERE from ExtendedType.fromValue, so a
       * code decoded with the wrong enum loses that case.
       */
      public static Type fromValue(final int value) {
        switch (value) {
          case 1:
            return STARTED;
          case 2:
            return ENDED;
          case 3:
            return MISSED;
          case 4:
            return PARTICIPANT_JOINED;
          case 5:
            return PARTICIPANT_LEFT;
          case 6:
            return MOVED;
          default:
            return null;
        }
      }
    }
  }

  /**
   * Text section: content and subject strings, a PLAIN or RICH content type, an edit State, string
   * lists, an optional link Preview, Conceptboard and SharedItem lists, form metadata and a
   * webhook flag. All thirteen fields take part in equality.
   */
  public static final class TextItem implements Serializable {
    private List<String> activities = Collections.emptyList();
    private List<Conceptboard> conceptboards = Collections.emptyList();
    private String content;
    /**
     * Inside TextItem this name means TextItem.ContentType, with PLAIN and RICH, not
     * SystemItem.ContentType.
     */
    private ContentType contentType;
    private String deletedBy;
    private FormMetaData formMetaData;
    private List<String> likedByUsers = Collections.emptyList();
    private List<String> mentionedUsers = Collections.emptyList();
    private Preview preview;
    private List<SharedItem> sharedItems = Collections.emptyList();
    /**
     * TextItem.State, distinct from RecordingUploadState.State; its codes run from 0 to 3.
     */
    private State state;
    private String subject;
    private Boolean webhookmessage;

    public List<String> getActivities() {
      return activities;
    }

    public List<Conceptboard> getConceptboards() {
      return conceptboards;
    }

    public String getContent() {
      return content;
    }

    public ContentType getContentType() {
      return contentType;
    }

    public String getDeletedBy() {
      return deletedBy;
    }

    public FormMetaData getFormMetaData() {
      return formMetaData;
    }

    public List<String> getLikedByUsers() {
      return likedByUsers;
    }

    public List<String> getMentionedUsers() {
      return mentionedUsers;
    }

    public Preview getPreview() {
      return preview;
    }

    public List<SharedItem> getSharedItems() {
      return sharedItems;
    }

    public State getState() {
      return state;
    }

    public String getSubject() {
      return subject;
    }

    /**
     * Null reads as false, so only an explicit TRUE marks the message.
     */
    public boolean getWebhookmessage() {
      return webhookmessage == null ? false : webhookmessage;
    }

    public void setActivities(final List<String> activities) {
      this.activities = activities;
    }

    public void setConceptboards(final List<Conceptboard> conceptboards) {
      this.conceptboards = conceptboards;
    }

    public void setContent(final String content) {
      this.content = content;
    }

    public void setContentType(final ContentType contentType) {
      this.contentType = contentType;
    }

    public void setDeletedBy(final String deletedBy) {
      this.deletedBy = deletedBy;
    }

    public void setFormMetaData(final FormMetaData formMetaData) {
      this.formMetaData = formMetaData;
    }

    public void setLikedByUsers(final List<String> likedByUsers) {
      this.likedByUsers = likedByUsers;
    }

    public void setMentionedUsers(final List<String> mentionedUsers) {
      this.mentionedUsers = mentionedUsers;
    }

    public void setPreview(final Preview preview) {
      this.preview = preview;
    }

    public void setSharedItems(final List<SharedItem> sharedItems) {
      this.sharedItems = sharedItems;
    }

    public void setState(final State state) {
      this.state = state;
    }

    public void setSubject(final String subject) {
      this.subject = subject;
    }

    public void setWebhookmessage(final Boolean webhookmessage) {
      this.webhookmessage = webhookmessage;
    }

    @Override
    public boolean equals(final Object other) {
      if (this == other) {
        return true;
      }

      if (other == null || this.getClass() != other.getClass()) {
        return false;
      }

      final TextItem that = (TextItem) other;

      // state and contentType are compared first with ==, then the strings, lists and nested
      // objects null-safely.
      return this.state == that.state &&
          this.contentType == that.contentType &&
          (this.subject != null ? this.subject.equals(that.subject) : that.subject == null) &&
          (this.content != null ? this.content.equals(that.content) : that.content == null) &&
          (this.preview != null ? this.preview.equals(that.preview) : that.preview == null) &&
          (this.likedByUsers != null ? this.likedByUsers.equals(that.likedByUsers) : that.likedByUsers == null) &&
          (this.mentionedUsers != null ? this.mentionedUsers.equals(that.mentionedUsers) : that.mentionedUsers == null) &&
          (this.activities != null ? this.activities.equals(that.activities) : that.activities == null) &&
          (this.deletedBy != null ? this.deletedBy.equals(that.deletedBy) : that.deletedBy == null) &&
          (this.formMetaData != null ? this.formMetaData.equals(that.formMetaData) : that.formMetaData == null) &&
          (this.conceptboards != null ? this.conceptboards.equals(that.conceptboards) : that.conceptboards == null) &&
          (this.webhookmessage != null ? this.webhookmessage.equals(that.webhookmessage) : that.webhookmessage == null) &&
          (this.sharedItems != null ? this.sharedItems.equals(that.sharedItems) : that.sharedItems == null);
    }

    @Override
    public int hashCode() {
      // Starts from the state enum's identity hash, so like ConversationItem's hash this value is
      // only stable within one process.
      int result = 31 + (state != null ? state.hashCode() : 0);
      result = 31 * result + (contentType != null ? contentType.hashCode() : 0);
      result = 31 * result + (subject != null ? subject.hashCode() : 0);
      result = 31 * result + (content != null ? content.hashCode() : 0);
      result = 31 * result + (preview != null ? preview.hashCode() : 0);
      result = 31 * result + (likedByUsers != null ? likedByUsers.hashCode() : 0);
      result = 31 * result + (mentionedUsers != null ? mentionedUsers.hashCode() : 0);
      result = 31 * result + (activities != null ? activities.hashCode() : 0);
      result = 31 * result + (deletedBy != null ? deletedBy.hashCode() : 0);
      result = 31 * result + (formMetaData != null ? formMetaData.hashCode() : 0);
      result = 31 * result + (conceptboards != null ? conceptboards.hashCode() : 0);
      result = 31 * result + (webhookmessage != null ? webhookmessage.hashCode() : 0);
      result = 31 * result + (sharedItems != null ? sharedItems.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      final StringBuilder builder = TextHelper.newBuilderString("TextItem{state=");

      builder.append(this.state);
      builder.append(", contentType=").append(this.contentType);
      builder.append(", subject=").append(this.subject);
      builder.append(", content=").append(this.content);
      builder.append(", preview=").append(this.preview);
      builder.append(", likedByUsers=").append(this.likedByUsers);
      builder.append(", mentionedUsers=").append(this.mentionedUsers);
      builder.append(", activities=").append(this.activities);
      builder.append(", deletedBy=").append(this.deletedBy);
      builder.append(", formMetaData=").append(this.formMetaData);
      builder.append(", conceptboards=").append(this.conceptboards);
      builder.append(", webhookmessage=").append(this.webhookmessage);
      builder.append("sharedItems=").append(this.sharedItems);

      return builder.toString();
    }

    /**
     * A link preview made of seven strings, all of which take part in equality. Nothing here
     * checks that the URL fields are well formed.
     */
    public static final class Preview implements Serializable {
      private String description;
      private String html;
      private String imageURI;
      private String provider;
      private String srcURL;
      private String title;
      private String type;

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

      public void setDescription(final String description) {
        this.description = description;
      }

      public void setHtml(final String html) {
        this.html = html;
      }

      public void setImageURI(final String imageURI) {
        this.imageURI = imageURI;
      }

      public void setProvider(final String provider) {
        this.provider = provider;
      }

      public void setSrcURL(final String srcURL) {
        this.srcURL = srcURL;
      }

      public void setTitle(final String title) {
        this.title = title;
      }

      public void setType(final String type) {
        this.type = type;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final Preview that = (Preview) other;

        // srcURL is compared first, so previews with different source URLs fail without checking
        // the remaining strings.
        return (this.srcURL != null ? this.srcURL.equals(that.srcURL) : that.srcURL == null) &&
            (this.type != null ? this.type.equals(that.type) : that.type == null) &&
            (this.title != null ? this.title.equals(that.title) : that.title == null) &&
            (this.description != null ? this.description.equals(that.description) : that.description == null) &&
            (this.imageURI != null ? this.imageURI.equals(that.imageURI) : that.imageURI == null) &&
            (this.html != null ? this.html.equals(that.html) : that.html == null) &&
            (this.provider != null ? this.provider.equals(that.provider) : that.provider == null);
      }

      @Override
      public int hashCode() {
        int result = 31 + (srcURL != null ? srcURL.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (imageURI != null ? imageURI.hashCode() : 0);
        result = 31 * result + (html != null ? html.hashCode() : 0);
        result = 31 * result + (provider != null ? provider.hashCode() : 0);
        return result;
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("Preview{srcURL=");

        builder.append(this.srcURL);
        builder.append(", type=").append(this.type);
        builder.append(", title=").append(this.title);
        builder.append(", description=").append(this.description);
        builder.append(", imageURI=").append(this.imageURI);
        builder.append(", html=").append(this.html);
        builder.append("provider=").append(this.provider);

        return builder.toString();
      }
    }

    /**
     * Codes 1 and 2; fromValue maps anything else, including 0, to null.
     */
    public enum ContentType {
      PLAIN(1),
      RICH(2);

      private int value;

      private ContentType(final int value) {
        this.value = value;
      }

      public int getValue() {
        return value;
      }

      public static ContentType fromValue(final int value) {
        switch (value) {
          case 1:
            return PLAIN;
          case 2:
            return RICH;
          default:
            return null;
        }
      }
    }

    /**
     * Codes 0 to 3, so fromValue(0) returns CREATED.
     */
    public enum State {
      CREATED(0),
      EDITED(1),
      DELETED(2),
      CLUSTERED(3);

      private int value;

      private State(final int value) {
        this.value = value;
      }

      public int getValue() {
        return value;
      }

      /**
       * Maps 0 to 3 to their constants and anything else to null.
       */
      public static State fromValue(final int value) {
        switch (value) {
          case 0:
            return CREATED;
          case 1:
            return EDITED;
          case 2:
            return DELETED;
          case 3:
            return CLUSTERED;
          default:
            return null;
        }
      }
    }

    /**
     * A title and a board URL string, compared title first.
     */
    public static final class Conceptboard implements Serializable {
      private String boardUrl;
      private String title;

      public String getBoardUrl() {
        return boardUrl;
      }

      public String getTitle() {
        return title;
      }

      public void setBoardUrl(final String boardUrl) {
        this.boardUrl = boardUrl;
      }

      public void setTitle(final String title) {
        this.title = title;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final Conceptboard that = (Conceptboard) other;

        return (this.title != null ? this.title.equals(that.title) : that.title == null) &&
            (this.boardUrl != null ? this.boardUrl.equals(that.boardUrl) : that.boardUrl == null);
      }

      @Override
      public int hashCode() {
        int result = 31 + (title != null ? title.hashCode() : 0);
        result = 31 * result + (boardUrl != null ? boardUrl.hashCode() : 0);
        return result;
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("Conceptboard{title=");

        builder.append(this.title);
        builder.append("boardUrl=").append(this.boardUrl);

        return builder.toString();
      }
    }

    /**
     * A reference to content in a container: ContainerType and SubType enums, identifier strings,
     * a creationTime long, a hasBestAnswer flag and a User creator. All fourteen fields take part
     * in equality.
     */
    public static final class SharedItem implements Serializable {
      private ContainerType containerType;
      private String containerId;
      private String itemId;
      private String containerName;
      private SubType subType;
      private String creatorId;
      private String parentTopicId;
      private long creationTime;
      private String topicSubject;
      private String smallPictureId;
      private String largePictureId;
      private Boolean hasBestAnswer;
      private String srcURL;
      /**
       * Held beside creatorId. Both are compared, so two shared items with the same creatorId but
       * different User objects are unequal.
       */
      private User creator;

      public String getContainerId() {
        return containerId;
      }

      public String getContainerName() {
        return containerName;
      }

      public ContainerType getContainerType() {
        return containerType;
      }

      public long getCreationTime() {
        return creationTime;
      }

      public User getCreator() {
        return creator;
      }

      public String getCreatorId() {
        return creatorId;
      }

      /**
       * Null reads as false, so an unset flag and FALSE both report no best answer.
       */
      public boolean getHasBestAnswer() {
        return hasBestAnswer == null ? false : hasBestAnswer;
      }

      public String getItemId() {
        return itemId;
      }

      public String getLargePictureId() {
        return largePictureId;
      }

      public String getParentTopicId() {
        return parentTopicId;
      }

      public String getSmallPictureId() {
        return smallPictureId;
      }

      public String getSrcURL() {
        return srcURL;
      }

      public SubType getSubType() {
        return subType;
      }

      public String getTopicSubject() {
        return topicSubject;
      }

      public void setContainerId(final String containerId) {
        this.containerId = containerId;
      }

      public void setContainerName(final String containerName) {
        this.containerName = containerName;
      }

      public void setContainerType(final ContainerType containerType) {
        this.containerType = containerType;
      }

      public void setCreationTime(final long creationTime) {
        this.creationTime = creationTime;
      }

      public void setCreator(final User creator) {
        this.creator = creator;
      }

      public void setCreatorId(final String creatorId) {
        this.creatorId = creatorId;
      }

      public void setHasBestAnswer(final Boolean hasBestAnswer) {
        this.hasBestAnswer = hasBestAnswer;
      }

      public void setItemId(final String itemId) {
        this.itemId = itemId;
      }

      public void setLargePictureId(final String largePictureId) {
        this.largePictureId = largePictureId;
      }

      public void setParentTopicId(final String parentTopicId) {
        this.parentTopicId = parentTopicId;
      }

      public void setSmallPictureId(final String smallPictureId) {
        this.smallPictureId = smallPictureId;
      }

      public void setSrcURL(final String srcURL) {
        this.srcURL = srcURL;
      }

      public void setSubType(final SubType subType) {
        this.subType = subType;
      }

      public void setTopicSubject(final String topicSubject) {
        this.topicSubject = topicSubject;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
          return false;
        }

        final SharedItem that = (SharedItem) other;

        return this.containerType == that.containerType &&
            (this.containerId != null ? this.containerId.equals(that.containerId) : that.containerId == null) &&
            (this.itemId != null ? this.itemId.equals(that.itemId) : that.itemId == null) &&
            (this.containerName != null ? this.containerName.equals(that.containerName) : that.containerName == null) &&
            this.subType == that.subType &&
            (this.creatorId != null ? this.creatorId.equals(that.creatorId) : that.creatorId == null) &&
            (this.parentTopicId != null ? this.parentTopicId.equals(that.parentTopicId) : that.parentTopicId == null) &&
            this.creationTime == that.creationTime &&
            (this.topicSubject != null ? this.topicSubject.equals(that.topicSubject) : that.topicSubject == null) &&
            (this.smallPictureId != null ? this.smallPictureId.equals(that.smallPictureId) : that.smallPictureId == null) &&
            (this.largePictureId != null ? this.largePictureId.equals(that.largePictureId) : that.largePictureId == null) &&
            (this.hasBestAnswer != null ? this.hasBestAnswer.equals(that.hasBestAnswer) : that.hasBestAnswer == null) &&
            (this.srcURL != null ? this.srcURL.equals(that.srcURL) : that.srcURL == null) &&
            (this.creator != null ? this.creator.equals(that.creator) : that.creator == null);
      }

      @Override
      public int hashCode() {
        int result = 31 + (containerType != null ? containerType.hashCode() : 0);
        result = 31 * result + (containerId != null ? containerId.hashCode() : 0);
        result = 31 * result + (itemId != null ? itemId.hashCode() : 0);
        result = 31 * result + (containerName != null ? containerName.hashCode() : 0);
        result = 31 * result + (subType != null ? subType.hashCode() : 0);
        result = 31 * result + (creatorId != null ? creatorId.hashCode() : 0);
        result = 31 * result + (parentTopicId != null ? parentTopicId.hashCode() : 0);
        result = 31 * result + (int) (creationTime ^ (creationTime >>> 32));
        result = 31 * result + (topicSubject != null ? topicSubject.hashCode() : 0);
        result = 31 * result + (smallPictureId != null ? smallPictureId.hashCode() : 0);
        result = 31 * result + (largePictureId != null ? largePictureId.hashCode() : 0);
        result = 31 * result + (hasBestAnswer != null ? hasBestAnswer.hashCode() : 0);
        result = 31 * result + (srcURL != null ? srcURL.hashCode() : 0);
        result = 31 * result + (creator != null ? creator.hashCode() : 0);
        return result;
      }

      @Override
      public String toString() {
        final StringBuilder builder = TextHelper.newBuilderString("SharedItem{containerType=");

        builder.append(this.containerType);
        builder.append(", containerId=").append(this.containerId);
        builder.append(", itemId=").append(this.itemId);
        builder.append(", containerName=").append(this.containerName);
        builder.append(", subType=").append(this.subType);
        builder.append(", creatorId=").append(this.creatorId);
        builder.append(", parentTopicId=").append(this.parentTopicId);
        builder.append(", creationTime=").append(this.creationTime);
        builder.append(", topicSubject=").append(this.topicSubject);
        builder.append(", smallPictureId=").append(this.smallPictureId);
        builder.append(", largePictureId=").append(this.largePictureId);
        builder.append(", hasBestAnswer=").append(this.hasBestAnswer);
        builder.append(", srcURL=").append(this.srcURL);
        builder.append("creator=").append(this.creator);

        return builder.toString();
      }

      /**
       * Codes 1 and 2; fromValue returns null for any other code.
       */
      public enum ContainerType {
        SPACE(1),
        CONVERSATION(2);

        private int value;

        private ContainerType(final int value) {
          this.value = value;
        }

        public int getValue() {
          return value;
        }

        public static ContainerType fromValue(final int value) {
          switch (value) {
            case 1:
              return SPACE;
            case 2:
              return CONVERSATION;
            default:
              return null;
          }
        }
      }

      /**
       * Codes 1 to 5 in declaration order; fromValue(6) returns null.
       */
      public enum SubType {
        TOPIC(1),
        REPLY(2),
        QUESTION(3),
        POLL(4),
        WIKI_PAGE_CONTENT(5);

        private int value;

        private SubType(final int value) {
          this.value = value;
        }

        public int getValue() {
          return value;
        }

        public static SubType fromValue(final int value) {
          switch (value) {
            case 1:
              return TOPIC;
            case 2:
              return REPLY;
            case 3:
              return QUESTION;
            case 4:
              return POLL;
            case 5:
              return WIKI_PAGE_CONTENT;
            default:
              return null;
          }
        }
      }
    }
  }

  /**
   * A single vote: a VotingType, the chosen index, a selection string and a byte array compared by
   * its contents.
   */
  public static final class Voting implements Serializable {
    /**
     * Held as the caller's array. getCorrelationData returns that same array, so writing into it
     * changes this object's equals and hashCode results.
     */
    private byte[] correlationData;
    /**
     * A primitive int that defaults to 0, so an unset index cannot be told apart from a selection
     * of index 0.
     */
    private int selectedIndex;
    private String selection;
    private VotingType type;

    public byte[] getCorrelationData() {
      return correlationData;
    }

    public int getSelectedIndex() {
      return selectedIndex;
    }

    public String getSelection() {
      return selection;
    }

    public VotingType getType() {
      return type;
    }

    public void setCorrelationData(final byte[] correlationData) {
      this.correlationData = correlationData;
    }

    public void setSelectedIndex(final int selectedIndex) {
      this.selectedIndex = selectedIndex;
    }

    public void setSelection(final String selection) {
      this.selection = selection;
    }

    public void setType(final VotingType type) {
      this.type = type;
    }

    @Override
    public boolean equals(final Object other) {
      if (this == other) {
        return true;
      }

      if (other == null || this.getClass() != other.getClass()) {
        return false;
      }

      final Voting that = (Voting) other;

      // Arrays.equals compares the byte contents and treats two null arrays as equal, where ==
      // would compare only references.
      return this.type == that.type &&
          this.selectedIndex == that.selectedIndex &&
          (this.selection != null ? this.selection.equals(that.selection) : that.selection == null) &&
          Arrays.equals(this.correlationData, that.correlationData);
    }

    @Override
    public int hashCode() {
      int result = 31 + (type != null ? type.hashCode() : 0);
      result = 31 * result + selectedIndex;
      result = 31 * result + (selection != null ? selection.hashCode() : 0);
      // Arrays.hashCode hashes by content and returns 0 for null, matching the Arrays.equals test
      // in equals.
      result = 31 * result + Arrays.hashCode(correlationData);
      return result;
    }

    @Override
    public String toString() {
      final StringBuilder builder = TextHelper.newBuilderString("Voting{type=");

      builder.append(this.type);
      builder.append(", selectedIndex=").append(this.selectedIndex);
      builder.append(", selection=").append(this.selection);
      builder.append("correlationData=").append(this.correlationData);

      return builder.toString();
    }
  }

  /**
   * Vote kinds shared by Voting and VotingExtended, with codes 0 to 5 in declaration order.
   */
  public enum VotingType {
    ACCEPT_DECLINE(0),
    APPROVE_REJECT(1),
    YES_NO(2),
    YES_NO_MAYBE(3),
    A_B(4),
    ONE_TWO_THREE_FOUR(5);

    private int value;

    private VotingType(final int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    /**
     * fromValue(0) returns ACCEPT_DECLINE rather than null, and codes above 5 or below 0 return
     * null.
     */
    public static VotingType fromValue(final int value) {
      switch (value) {
        case 0:
          return ACCEPT_DECLINE;
        case 1:
          return APPROVE_REJECT;
        case 2:
          return YES_NO;
        case 3:
          return YES_NO_MAYBE;
        case 4:
          return A_B;
        case 5:
          return ONE_TWO_THREE_FOUR;
        default:
          return null;
      }
    }
  }

  /**
   * Codes 0 to 2. fromValue(0) returns UNTOUCHED, and any other code returns null.
   */
  public enum DataRetentionStatus {
    UNTOUCHED(0),
    OUTDATED(1),
    DELETED(2);

    private int value;

    private DataRetentionStatus(final int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    public static DataRetentionStatus fromValue(final int value) {
      switch (value) {
        case 0:
          return UNTOUCHED;
        case 1:
          return OUTDATED;
        case 2:
          return DELETED;
        default:
          return null;
      }
    }
  }

  /**
   * Calendar section: subject, content, location and calendar identifier strings, start and end
   * times, attendee lists, recurrence strings, a ScheduleState and a deletedBy string. All
   * fourteen fields take part in equality.
   */
  public static final class ScheduleItem implements Serializable {
    /**
     * The element type is left open. equals and hashCode rely on whatever equals and hashCode the
     * elements supply.
     */
    private List<?> attendees = Collections.emptyList();
    private String calendarId;
    private String calendarItemChangeKey;
    private String calendarItemId;
    private String calendarProvider;
    private String content;
    private String deletedBy;
    /**
     * Stored as given, with no check that endTime is at or after startTime.
     */
    private long endTime;
    private List<?> guestAttendees = Collections.emptyList();
    private String location;
    /**
     * Starts as the immutable empty list; a non-recurring entry can keep it as is.
     */
    private List<String> recurrence = Collections.emptyList();
    private long startTime;
    /**
     * A ScheduleState enum, compared with == in equals.
     */
    private ScheduleState state;
    private String subject;

    public List<?> getAttendees() {
      return attendees;
    }

    public String getCalendarId() {
      return calendarId;
    }

    public String getCalendarItemChangeKey() {
      return calendarItemChangeKey;
    }

    public String getCalendarItemId() {
      return calendarItemId;
    }

    public String getCalendarProvider() {
      return calendarProvider;
    }

    public String getContent() {
      return content;
    }

    public String getDeletedBy() {
      return deletedBy;
    }

    public long getEndTime() {
      return endTime;
    }

    public List<?> getGuestAttendees() {
      return guestAttendees;
    }

    public String getLocation() {
      return location;
    }

    public List<String> getRecurrence() {
      return recurrence;
    }

    public long getStartTime() {
      return startTime;
    }

    public ScheduleState getState() {
      return state;
    }

    public String getSubject() {
      return subject;
    }

    public void setAttendees(final List<?> attendees) {
      this.attendees = attendees;
    }

    public void setCalendarId(final String calendarId) {
      this.calendarId = calendarId;
    }

    public void setCalendarItemChangeKey(final String calendarItemChangeKey) {
      this.calendarItemChangeKey = calendarItemChangeKey;
    }

    public void setCalendarItemId(final String calendarItemId) {
      this.calendarItemId = calendarItemId;
    }

    public void setCalendarProvider(final String calendarProvider) {
      this.calendarProvider = calendarProvider;
    }

    public void setContent(final String content) {
      this.content = content;
    }

    public void setDeletedBy(final String deletedBy) {
      this.deletedBy = deletedBy;
    }

    public void setEndTime(final long endTime) {
      this.endTime = endTime;
    }

    public void setGuestAttendees(final List<?> guestAttendees) {
      this.guestAttendees = guestAttendees;
    }

    public void setLocation(final String location) {
      this.location = location;
    }

    public void setRecurrence(final List<String> recurrence) {
      this.recurrence = recurrence;
    }

    public void setStartTime(final long startTime) {
      this.startTime = startTime;
    }

    public void setState(final ScheduleState state) {
      this.state = state;
    }

    public void setSubject(final String subject) {
      this.subject = subject;
    }

    @Override
    public boolean equals(final Object other) {
      if (this == other) {
        return true;
      }

      if (other == null || this.getClass() != other.getClass()) {
        return false;
      }

      final ScheduleItem that = (ScheduleItem) other;

      // state is compared first with ==, then the strings, the two longs and the lists.
      return this.state == that.state &&
          (this.subject != null ? this.subject.equals(that.subject) : that.subject == null) &&
          (this.content != null ? this.content.equals(that.content) : that.content == null) &&
          (this.location != null ? this.location.equals(that.location) : that.location == null) &&
          this.startTime == that.startTime &&
          this.endTime == that.endTime &&
          (this.attendees != null ? this.attendees.equals(that.attendees) : that.attendees == null) &&
          (this.guestAttendees != null ? this.guestAttendees.equals(that.guestAttendees) : that.guestAttendees == null) &&
          (this.calendarId != null ? this.calendarId.equals(that.calendarId) : that.calendarId == null) &&
          (this.calendarProvider != null ? this.calendarProvider.equals(that.calendarProvider) : that.calendarProvider == null) &&
          (this.calendarItemId != null ? this.calendarItemId.equals(that.calendarItemId) : that.calendarItemId == null) &&
          (this.calendarItemChangeKey != null ? this.calendarItemChangeKey.equals(that.calendarItemChangeKey) : that.calendarItemChangeKey == null) &&
          (this.recurrence != null ? this.recurrence.equals(that.recurrence) : that.recurrence == null) &&
          (this.deletedBy != null ? this.deletedBy.equals(that.deletedBy) : that.deletedBy == null);
    }

    @Override
    public int hashCode() {
      int result = 31 + (state != null ? state.hashCode() : 0);
      result = 31 * result + (subject != null ? subject.hashCode() : 0);
      result = 31 * result + (content != null ? content.hashCode() : 0);
      result = 31 * result + (location != null ? location.hashCode() : 0);
      // The start and end longs are folded by XOR of their 32-bit halves, so a start of 4294967298
      // contributes 3, the same as a start of 3.
      result = 31 * result + (int) (startTime ^ (startTime >>> 32));
      result = 31 * result + (int) (endTime ^ (endTime >>> 32));
      result = 31 * result + (attendees != null ? attendees.hashCode() : 0);
      result = 31 * result + (guestAttendees != null ? guestAttendees.hashCode() : 0);
      result = 31 * result + (calendarId != null ? calendarId.hashCode() : 0);
      result = 31 * result + (calendarProvider != null ? calendarProvider.hashCode() : 0);
      result = 31 * result + (calendarItemId != null ? calendarItemId.hashCode() : 0);
      result = 31 * result + (calendarItemChangeKey != null ? calendarItemChangeKey.hashCode() : 0);
      result = 31 * result + (recurrence != null ? recurrence.hashCode() : 0);
      result = 31 * result + (deletedBy != null ? deletedBy.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      final StringBuilder builder = TextHelper.newBuilderString("ScheduleItem{state=");

      builder.append(this.state);
      builder.append(", subject=").append(this.subject);
      builder.append(", content=").append(this.content);
      builder.append(", location=").append(this.location);
      builder.append(", startTime=").append(this.startTime);
      builder.append(", endTime=").append(this.endTime);
      builder.append(", attendees=").append(this.attendees);
      builder.append(", guestAttendees=").append(this.guestAttendees);
      builder.append(", calendarId=").append(this.calendarId);
      builder.append(", calendarProvider=").append(this.calendarProvider);
      builder.append(", calendarItemId=").append(this.calendarItemId);
      builder.append(", calendarItemChangeKey=").append(this.calendarItemChangeKey);
      builder.append(", recurrence=").append(this.recurrence);
      builder.append("deletedBy=").append(this.deletedBy);

      return builder.toString();
    }

    /**
     * Codes 0 to 2 in declaration order; there is no constant for any other code.
     */
    public enum ScheduleState {
      ACTIVE(0),
      EXPIRED(1),
      CANCELLED(2);

      private int value;

      private ScheduleState(final int value) {
        this.value = value;
      }

      public int getValue() {
        return value;
      }

      /**
       * Maps 0 to 2 to their constants and anything else to null, so fromValue(3) is null.
       */
      public static ScheduleState fromValue(final int value) {
        switch (value) {
          case 0:
            return ACTIVE;
          case 1:
            return EXPIRED;
          case 2:
            return CANCELLED;
          default:
            return null;
        }
      }
    }
  }
}
