/*
 * Holds the state of one conversation as a mutable, serializable value object, together with
 * nested int-coded enums and small value classes for avatars, former participants, moderators and
 * per-user data. Callers fill it through setters in any order and read it back through getters;
 * nothing here validates values, copies arguments or synchronizes access. equals and hashCode
 * compare every field by value with null-safe checks, and toString prints the same fields in the
 * same order. Boolean flags are nullable, so their getters report false when unset while equality
 * still tells unset from FALSE. Each list starts as an immutable shared empty list and is replaced
 * whole through its setter.
 */
package net.mirivio.protobuf.conversation;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.call.Call;
import net.mirivio.protobuf.common.SystemTag;
import net.mirivio.protobuf.user.User;

import unnamed.TextHelper;

/**
 * Being final, the class has no subclasses, which is what lets equals test the exact class.
 * Serialization writes every non-transient field, so any object stored here, including each list
 * element and nested value, must itself be serializable or writing fails with
 * NotSerializableException.
 */
public final class Conversation implements Serializable {

   /**
    * Starts as null and stays so until setAdditionalUserData is called; equals and hashCode accept
    * null on either side.
    */
   private AdditionalUserData additionalUserData;
   private Avatar avatar;
   private Call call;
   /**
    * Flags use Boolean rather than boolean, giving three states: null (never set), TRUE and FALSE.
    * The getters fold null into false, but equals and hashCode keep the difference, so a
    * conversation with containsExternals null is not equal to one holding Boolean.FALSE even
    * though getContainsExternals returns false for both.
    */
   private Boolean containsExternals;
   private String convId;
   private ConversationAvatar conversationAvatar;
   /**
    * Timestamps are primitive longs, so an unset time reads as 0 and two instances that never set
    * it match on it; no unit, epoch or ordering between the times is enforced here.
    */
   private long creationTime;
   private String creatorId;
   private String creatorTenantId;
   private String creatorTenantName;
   private String defaultAvatarColor;
   private String description;
   private ConversationItem draftMessage;
   private DraftType draftType;
   /**
    * Nullable enum, compared by identity and checked last in equals.
    */
   private EventSize eventSize;
   private Boolean favorited;
   private Boolean fileMatched;
   private Boolean hasJoined;
   private Boolean hasNoModerator;
   private Boolean isDeleted;
   private Boolean isDraft;
   private Boolean isExtended;
   private Boolean isGuestAccessDisabled;
   private Boolean isLocalUserExternal;
   private Boolean isModerated;
   private Boolean isSupport;
   private Boolean isSupportConv;
   private Boolean isTelephony;
   private Boolean isTemporary;
   /**
    * Tracked apart from modificationTime; the two are set independently and both take part in
    * equals and hashCode.
    */
   private long lastItemModificationTime;
   /**
    * Reads 0 when unset. AdditionalUserData and FormerParticipant each carry their own leaveTime,
    * and nothing here keeps those values in step with this one.
    */
   private long leaveTime;
   /**
    * Raw bytes with no structure imposed here. equals and hashCode compare contents through
    * Arrays.equals and Arrays.hashCode, so two distinct arrays holding the same bytes count as
    * equal, and null matches only null.
    */
   private byte[] matchedItemData;
   private Boolean memberMatched;
   private long modificationTime;
   private Boolean muted;
   private String participantFirstNames;
   private String participantFullNames;
   /**
    * Compared through the User type's own equals and hashCode, so equality of conversations
    * depends on how that type defines them.
    */
   private User peerUser;
   private String retentionPolicyChangedBy;
   private RetentionPolicyStatus retentionPolicyStatus;
   private String rtcSessionId;
   private String supportedUserId;
   private ConversationItem topLevelItem;
   private String topic;
   private String topicPlaceholder;
   /**
    * May be null: it is never set by default, and setType(ConversationType.fromValue(9)) also
    * stores null because fromValue has no case for 9.
    */
   private ConversationType type;
   private UserData userData;
   /**
    * Each list starts as Collections.emptyList(), a shared immutable list. Calling add on a list
    * read from a fresh instance throws UnsupportedOperationException, so callers build their own
    * list and pass it through the setter. Setters also accept null, which equals and hashCode
    * handle.
    */
   private List<FormerParticipant> formerParticipants = Collections.emptyList();
   private List<String> matchedFileIDs = Collections.emptyList();
   private List<String> matchedItemIDs = Collections.emptyList();
   private List<ConversationItem> sendingMessages = Collections.emptyList();
   /**
    * List.equals is order-sensitive, so participants [a, b] and [b, a] make two conversations
    * unequal, while the default empty list equals any empty list set later, such as a new
    * ArrayList.
    */
   private List<Participant> participants = Collections.emptyList();
   /**
    * Moderator entries are compared by userId alone, so two PrivilegedParticipant objects with the
    * same userId count as the same moderator in list equality.
    */
   private List<PrivilegedParticipant> moderators = Collections.emptyList();
   private List<SystemTag> systemTags = Collections.emptyList();

   /**
    * These lists are typed List<?>, so the class fixes no element type. Their equality and hash
    * depend entirely on whatever element objects the caller supplies, and through the getters
    * elements can only be read as Object.
    */
   private List<?> deletedParticipants = Collections.emptyList();
   private List<?> invitations = Collections.emptyList();
   private List<?> pinnedTopics = Collections.emptyList();
   private List<?> unregisteredParticipants = Collections.emptyList();

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }

      // getClass is used rather than instanceof; with a final class the two agree, and null or any
      // other type yields false.
      if (o == null || Conversation.class != o.getClass()) {
         return false;
      }

      final Conversation that = (Conversation) o;

      // Enum fields compare by reference, which also makes null equal only to null without a
      // separate check.
      if (type != that.type) {
         return false;
      }

      // Each object check reads: if this side is non-null, defer to its equals; otherwise the
      // other side must also be null. For example, "a" against null fails through equals, null
      // against "a" fails the null test, and null against null passes.
      if (convId != null ? !convId.equals(that.convId) : that.convId != null) {
         return false;
      }

      // Lists use List.equals, which needs the same size and equal elements at each position,
      // whatever the list implementation.
      if (participants != null ? !participants.equals(that.participants) : that.participants != null) {
         return false;
      }

      if (userData != null ? !userData.equals(that.userData) : that.userData != null) {
         return false;
      }

      if (additionalUserData != null ? !additionalUserData.equals(that.additionalUserData) : that.additionalUserData != null) {
         return false;
      }

      if (topic != null ? !topic.equals(that.topic) : that.topic != null) {
         return false;
      }

      if (description != null ? !description.equals(that.description) : that.description != null) {
         return false;
      }

      if (topLevelItem != null ? !topLevelItem.equals(that.topLevelItem) : that.topLevelItem != null) {
         return false;
      }

      if (rtcSessionId != null ? !rtcSessionId.equals(that.rtcSessionId) : that.rtcSessionId != null) {
         return false;
      }

      if (invitations != null ? !invitations.equals(that.invitations) : that.invitations != null) {
         return false;
      }

      if (formerParticipants != null ? !formerParticipants.equals(that.formerParticipants) : that.formerParticipants != null) {
         return false;
      }

      // Primitive times compare by value, so an unset 0 equals another unset 0.
      if (creationTime != that.creationTime) {
         return false;
      }

      if (modificationTime != that.modificationTime) {
         return false;
      }

      if (creatorId != null ? !creatorId.equals(that.creatorId) : that.creatorId != null) {
         return false;
      }

      if (lastItemModificationTime != that.lastItemModificationTime) {
         return false;
      }

      if (creatorTenantId != null ? !creatorTenantId.equals(that.creatorTenantId) : that.creatorTenantId != null) {
         return false;
      }

      if (conversationAvatar != null ? !conversationAvatar.equals(that.conversationAvatar) : that.conversationAvatar != null) {
         return false;
      }

      if (creatorTenantName != null ? !creatorTenantName.equals(that.creatorTenantName) : that.creatorTenantName != null) {
         return false;
      }

      // Boolean.equals distinguishes TRUE from FALSE, and the surrounding null test makes null
      // differ from both.
      if (isExtended != null ? !isExtended.equals(that.isExtended) : that.isExtended != null) {
         return false;
      }

      if (participantFirstNames != null ? !participantFirstNames.equals(that.participantFirstNames) : that.participantFirstNames != null) {
         return false;
      }

      if (participantFullNames != null ? !participantFullNames.equals(that.participantFullNames) : that.participantFullNames != null) {
         return false;
      }

      if (peerUser != null ? !peerUser.equals(that.peerUser) : that.peerUser != null) {
         return false;
      }

      if (isSupportConv != null ? !isSupportConv.equals(that.isSupportConv) : that.isSupportConv != null) {
         return false;
      }

      if (matchedItemIDs != null ? !matchedItemIDs.equals(that.matchedItemIDs) : that.matchedItemIDs != null) {
         return false;
      }

      if (matchedFileIDs != null ? !matchedFileIDs.equals(that.matchedFileIDs) : that.matchedFileIDs != null) {
         return false;
      }

      if (fileMatched != null ? !fileMatched.equals(that.fileMatched) : that.fileMatched != null) {
         return false;
      }

      if (memberMatched != null ? !memberMatched.equals(that.memberMatched) : that.memberMatched != null) {
         return false;
      }

      if (isDraft != null ? !isDraft.equals(that.isDraft) : that.isDraft != null) {
         return false;
      }

      if (call != null ? !call.equals(that.call) : that.call != null) {
         return false;
      }

      if (sendingMessages != null ? !sendingMessages.equals(that.sendingMessages) : that.sendingMessages != null) {
         return false;
      }

      if (draftMessage != null ? !draftMessage.equals(that.draftMessage) : that.draftMessage != null) {
         return false;
      }

      if (leaveTime != that.leaveTime) {
         return false;
      }

      if (hasJoined != null ? !hasJoined.equals(that.hasJoined) : that.hasJoined != null) {
         return false;
      }

      if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) {
         return false;
      }

      if (muted != null ? !muted.equals(that.muted) : that.muted != null) {
         return false;
      }

      if (favorited != null ? !favorited.equals(that.favorited) : that.favorited != null) {
         return false;
      }

      if (isLocalUserExternal != null ? !isLocalUserExternal.equals(that.isLocalUserExternal) : that.isLocalUserExternal != null) {
         return false;
      }

      // Arrays.equals returns true for two null arrays and false when only one is null, so no
      // extra null check is needed here.
      if (!Arrays.equals(matchedItemData, that.matchedItemData)) {
         return false;
      }

      if (isTemporary != null ? !isTemporary.equals(that.isTemporary) : that.isTemporary != null) {
         return false;
      }

      if (defaultAvatarColor != null ? !defaultAvatarColor.equals(that.defaultAvatarColor) : that.defaultAvatarColor != null) {
         return false;
      }

      if (draftType != that.draftType) {
         return false;
      }

      if (deletedParticipants != null ? !deletedParticipants.equals(that.deletedParticipants) : that.deletedParticipants != null) {
         return false;
      }

      if (unregisteredParticipants != null ? !unregisteredParticipants.equals(that.unregisteredParticipants) : that.unregisteredParticipants != null) {
         return false;
      }

      if (moderators != null ? !moderators.equals(that.moderators) : that.moderators != null) {
         return false;
      }

      if (isModerated != null ? !isModerated.equals(that.isModerated) : that.isModerated != null) {
         return false;
      }

      if (isGuestAccessDisabled != null ? !isGuestAccessDisabled.equals(that.isGuestAccessDisabled) : that.isGuestAccessDisabled != null) {
         return false;
      }

      if (containsExternals != null ? !containsExternals.equals(that.containsExternals) : that.containsExternals != null) {
         return false;
      }

      if (topicPlaceholder != null ? !topicPlaceholder.equals(that.topicPlaceholder) : that.topicPlaceholder != null) {
         return false;
      }

      if (isDeleted != null ? !isDeleted.equals(that.isDeleted) : that.isDeleted != null) {
         return false;
      }

      if (isTelephony != null ? !isTelephony.equals(that.isTelephony) : that.isTelephony != null) {
         return false;
      }

      if (hasNoModerator != null ? !hasNoModerator.equals(that.hasNoModerator) : that.hasNoModerator != null) {
         return false;
      }

      if (pinnedTopics != null ? !pinnedTopics.equals(that.pinnedTopics) : that.pinnedTopics != null) {
         return false;
      }

      if (retentionPolicyStatus != that.retentionPolicyStatus) {
         return false;
      }

      if (retentionPolicyChangedBy != null ? !retentionPolicyChangedBy.equals(that.retentionPolicyChangedBy) : that.retentionPolicyChangedBy != null) {
         return false;
      }

      if (isSupport != null ? !isSupport.equals(that.isSupport) : that.isSupport != null) {
         return false;
      }

      if (supportedUserId != null ? !supportedUserId.equals(that.supportedUserId) : that.supportedUserId != null) {
         return false;
      }

      if (systemTags != null ? !systemTags.equals(that.systemTags) : that.systemTags != null) {
         return false;
      }

      // The final comparison returns its result directly instead of falling through to true.
      return eventSize == that.eventSize;
   }

   /**
    * Returns the stored reference, so changes made to the returned object also change this
    * conversation's equality and hash.
    */
   public AdditionalUserData getAdditionalUserData() {
      return additionalUserData;
   }

   public Avatar getAvatar() {
      return avatar;
   }

   public Call getCall() {
      return call;
   }

   /**
    * Collapses the three-state flag: null and FALSE both give false, and only TRUE gives true. The
    * raw Boolean is not exposed; only equals, hashCode and toString still see the null.
    */
   public boolean getContainsExternals() {
      return containsExternals == null ? false : containsExternals.booleanValue();
   }

   public String getConvId() {
      return convId;
   }

   public ConversationAvatar getConversationAvatar() {
      return conversationAvatar;
   }

   public long getCreationTime() {
      return creationTime;
   }

   public String getCreatorId() {
      return creatorId;
   }

   public String getCreatorTenantId() {
      return creatorTenantId;
   }

   public String getCreatorTenantName() {
      return creatorTenantName;
   }

   public String getDefaultAvatarColor() {
      return defaultAvatarColor;
   }

   /**
    * Returns the stored list itself, not a copy, typed List<?> so only Object reads are possible
    * through it.
    */
   public List<?> getDeletedParticipants() {
      return deletedParticipants;
   }

   public String getDescription() {
      return description;
   }

   public ConversationItem getDraftMessage() {
      return draftMessage;
   }

   public DraftType getDraftType() {
      return draftType;
   }

   public EventSize getEventSize() {
      return eventSize;
   }

   /**
    * Null-as-false folding like the other flag getters; an unset flag and an explicit FALSE look
    * identical here.
    */
   public boolean getFavorited() {
      return favorited == null ? false : favorited.booleanValue();
   }

   public boolean getFileMatched() {
      return fileMatched == null ? false : fileMatched.booleanValue();
   }

   /**
    * Returns the stored list itself; if the caller set a mutable list, changing it changes this
    * conversation's equals and hashCode.
    */
   public List<FormerParticipant> getFormerParticipants() {
      return formerParticipants;
   }

   /**
    * false when hasJoined was never set, so this cannot tell an unknown state from an explicit
    * FALSE.
    */
   public boolean getHasJoined() {
      return hasJoined == null ? false : hasJoined.booleanValue();
   }

   public boolean getHasNoModerator() {
      return hasNoModerator == null ? false : hasNoModerator.booleanValue();
   }

   public List<?> getInvitations() {
      return invitations;
   }

   public boolean getIsDeleted() {
      return isDeleted == null ? false : isDeleted.booleanValue();
   }

   public boolean getIsDraft() {
      return isDraft == null ? false : isDraft.booleanValue();
   }

   public boolean getIsExtended() {
      return isExtended == null ? false : isExtended.booleanValue();
   }

   public boolean getIsGuestAccessDisabled() {
      return isGuestAccessDisabled == null ? false : isGuestAccessDisabled.booleanValue();
   }

   public boolean getIsLocalUserExternal() {
      return isLocalUserExternal == null ? false : isLocalUserExternal.booleanValue();
   }

   public boolean getIsModerated() {
      return isModerated == null ? false : isModerated.booleanValue();
   }

   public boolean getIsSupport() {
      return isSupport == null ? false : isSupport.booleanValue();
   }

   public boolean getIsSupportConv() {
      return isSupportConv == null ? false : isSupportConv.booleanValue();
   }

   public boolean getIsTelephony() {
      return isTelephony == null ? false : isTelephony.booleanValue();
   }

   public boolean getIsTemporary() {
      return isTemporary == null ? false : isTemporary.booleanValue();
   }

   /**
    * Returns 0 when never set, the primitive default.
    */
   public long getLastItemModificationTime() {
      return lastItemModificationTime;
   }

   public long getLeaveTime() {
      return leaveTime;
   }

   public List<String> getMatchedFileIDs() {
      return matchedFileIDs;
   }

   /**
    * Returns the stored array, not a copy; writing into it alters equals and hashCode of this
    * conversation.
    */
   public byte[] getMatchedItemData() {
      return matchedItemData;
   }

   public List<String> getMatchedItemIDs() {
      return matchedItemIDs;
   }

   public boolean getMemberMatched() {
      return memberMatched == null ? false : memberMatched.booleanValue();
   }

   /**
    * Returns the stored list; the default is immutable, so adding moderators means building a new
    * list and calling setModerators.
    */
   public List<PrivilegedParticipant> getModerators() {
      return moderators;
   }

   public long getModificationTime() {
      return modificationTime;
   }

   public boolean getMuted() {
      return muted == null ? false : muted.booleanValue();
   }

   public String getParticipantFirstNames() {
      return participantFirstNames;
   }

   public String getParticipantFullNames() {
      return participantFullNames;
   }

   /**
    * Returns the stored list itself, or null if setParticipants was given null; callers that
    * iterate must allow for that.
    */
   public List<Participant> getParticipants() {
      return participants;
   }

   public User getPeerUser() {
      return peerUser;
   }

   public List<?> getPinnedTopics() {
      return pinnedTopics;
   }

   public String getRetentionPolicyChangedBy() {
      return retentionPolicyChangedBy;
   }

   public RetentionPolicyStatus getRetentionPolicyStatus() {
      return retentionPolicyStatus;
   }

   public String getRtcSessionId() {
      return rtcSessionId;
   }

   public List<ConversationItem> getSendingMessages() {
      return sendingMessages;
   }

   public String getSupportedUserId() {
      return supportedUserId;
   }

   public List<SystemTag> getSystemTags() {
      return systemTags;
   }

   public ConversationItem getTopLevelItem() {
      return topLevelItem;
   }

   public String getTopic() {
      return topic;
   }

   public String getTopicPlaceholder() {
      return topicPlaceholder;
   }

   /**
    * May return null when no type was set or when an unknown code was mapped through fromValue.
    */
   public ConversationType getType() {
      return type;
   }

   public List<?> getUnregisteredParticipants() {
      return unregisteredParticipants;
   }

   public UserData getUserData() {
      return userData;
   }

   @Override
   public int hashCode() {
      // The seed is 31 plus the first field's hash; with type null the result starts at 31, and if
      // convId is also null the next step gives 31 * 31 = 961.
      int result = 31 + (type != null ? type.hashCode() : 0);
      result = 31 * result + (convId != null ? convId.hashCode() : 0);
      result = 31 * result + (participants != null ? participants.hashCode() : 0);
      result = 31 * result + (userData != null ? userData.hashCode() : 0);
      result = 31 * result + (additionalUserData != null ? additionalUserData.hashCode() : 0);
      result = 31 * result + (topic != null ? topic.hashCode() : 0);
      result = 31 * result + (description != null ? description.hashCode() : 0);
      result = 31 * result + (topLevelItem != null ? topLevelItem.hashCode() : 0);
      result = 31 * result + (rtcSessionId != null ? rtcSessionId.hashCode() : 0);
      result = 31 * result + (invitations != null ? invitations.hashCode() : 0);
      result = 31 * result + (formerParticipants != null ? formerParticipants.hashCode() : 0);
      // Folds a long into an int by XOR of its high and low halves, the same as Long.hashCode. For
      // creationTime 0x1_0000_0002, the high half 1 XOR the low half 2 gives 3, which is then
      // added to 31 * result.
      result = 31 * result + (int) (creationTime ^ (creationTime >>> 32));
      result = 31 * result + (int) (modificationTime ^ (modificationTime >>> 32));
      result = 31 * result + (creatorId != null ? creatorId.hashCode() : 0);
      result = 31 * result + (int) (lastItemModificationTime ^ (lastItemModificationTime >>> 32));
      result = 31 * result + (creatorTenantId != null ? creatorTenantId.hashCode() : 0);
      result = 31 * result + (conversationAvatar != null ? conversationAvatar.hashCode() : 0);
      result = 31 * result + (creatorTenantName != null ? creatorTenantName.hashCode() : 0);
      // Boolean hashes are 1231 for TRUE and 1237 for FALSE, and null adds 0 here, so the three
      // flag states all contribute differently.
      result = 31 * result + (isExtended != null ? isExtended.hashCode() : 0);
      result = 31 * result + (participantFirstNames != null ? participantFirstNames.hashCode() : 0);
      result = 31 * result + (participantFullNames != null ? participantFullNames.hashCode() : 0);
      result = 31 * result + (peerUser != null ? peerUser.hashCode() : 0);
      result = 31 * result + (isSupportConv != null ? isSupportConv.hashCode() : 0);
      result = 31 * result + (matchedItemIDs != null ? matchedItemIDs.hashCode() : 0);
      result = 31 * result + (matchedFileIDs != null ? matchedFileIDs.hashCode() : 0);
      result = 31 * result + (fileMatched != null ? fileMatched.hashCode() : 0);
      result = 31 * result + (memberMatched != null ? memberMatched.hashCode() : 0);
      result = 31 * result + (isDraft != null ? isDraft.hashCode() : 0);
      result = 31 * result + (call != null ? call.hashCode() : 0);
      result = 31 * result + (sendingMessages != null ? sendingMessages.hashCode() : 0);
      result = 31 * result + (draftMessage != null ? draftMessage.hashCode() : 0);
      result = 31 * result + (int) (leaveTime ^ (leaveTime >>> 32));
      result = 31 * result + (hasJoined != null ? hasJoined.hashCode() : 0);
      result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
      result = 31 * result + (muted != null ? muted.hashCode() : 0);
      result = 31 * result + (favorited != null ? favorited.hashCode() : 0);
      result = 31 * result + (isLocalUserExternal != null ? isLocalUserExternal.hashCode() : 0);
      // Hashes array contents to match Arrays.equals above; Arrays.hashCode(null) is 0, matching
      // the null convention of the other fields.
      result = 31 * result + Arrays.hashCode(matchedItemData);
      result = 31 * result + (isTemporary != null ? isTemporary.hashCode() : 0);
      result = 31 * result + (defaultAvatarColor != null ? defaultAvatarColor.hashCode() : 0);
      result = 31 * result + (draftType != null ? draftType.hashCode() : 0);
      result = 31 * result + (deletedParticipants != null ? deletedParticipants.hashCode() : 0);
      result = 31 * result + (unregisteredParticipants != null ? unregisteredParticipants.hashCode() : 0);
      result = 31 * result + (moderators != null ? moderators.hashCode() : 0);
      result = 31 * result + (isModerated != null ? isModerated.hashCode() : 0);
      result = 31 * result + (isGuestAccessDisabled != null ? isGuestAccessDisabled.hashCode() : 0);
      result = 31 * result + (containsExternals != null ? containsExternals.hashCode() : 0);
      result = 31 * result + (topicPlaceholder != null ? topicPlaceholder.hashCode() : 0);
      result = 31 * result + (isDeleted != null ? isDeleted.hashCode() : 0);
      result = 31 * result + (isTelephony != null ? isTelephony.hashCode() : 0);
      result = 31 * result + (hasNoModerator != null ? hasNoModerator.hashCode() : 0);
      result = 31 * result + (pinnedTopics != null ? pinnedTopics.hashCode() : 0);
      result = 31 * result + (retentionPolicyStatus != null ? retentionPolicyStatus.hashCode() : 0);
      result = 31 * result + (retentionPolicyChangedBy != null ? retentionPolicyChangedBy.hashCode() : 0);
      result = 31 * result + (isSupport != null ? isSupport.hashCode() : 0);
      result = 31 * result + (supportedUserId != null ? supportedUserId.hashCode() : 0);
      result = 31 * result + (systemTags != null ? systemTags.hashCode() : 0);
      // The last field is folded into the returned value without a final assignment.
      return 31 * result + (eventSize != null ? eventSize.hashCode() : 0);
   }

   public void setAdditionalUserData(AdditionalUserData additionalUserData) {
      this.additionalUserData = additionalUserData;
   }

   public void setAvatar(Avatar avatar) {
      this.avatar = avatar;
   }

   public void setCall(Call call) {
      this.call = call;
   }

   /**
    * Accepts null, which puts the flag back into its unset state; the getter then reports false
    * but equals treats it as different from FALSE.
    */
   public void setContainsExternals(Boolean containsExternals) {
      this.containsExternals = containsExternals;
   }

   public void setConvId(String convId) {
      this.convId = convId;
   }

   public void setConversationAvatar(ConversationAvatar conversationAvatar) {
      this.conversationAvatar = conversationAvatar;
   }

   public void setCreationTime(long creationTime) {
      this.creationTime = creationTime;
   }

   public void setCreatorId(String creatorId) {
      this.creatorId = creatorId;
   }

   public void setCreatorTenantId(String creatorTenantId) {
      this.creatorTenantId = creatorTenantId;
   }

   public void setCreatorTenantName(String creatorTenantName) {
      this.creatorTenantName = creatorTenantName;
   }

   public void setDefaultAvatarColor(String defaultAvatarColor) {
      this.defaultAvatarColor = defaultAvatarColor;
   }

   /**
    * Stores the caller's list itself, so later changes by the caller show through; passing null
    * makes the getter return null.
    */
   public void setDeletedParticipants(List<?> deletedParticipants) {
      this.deletedParticipants = deletedParticipants;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public void setDraftMessage(ConversationItem draftMessage) {
      this.draftMessage = draftMessage;
   }

   public void setDraftType(DraftType draftType) {
      this.draftType = draftType;
   }

   public void setEventSize(EventSize eventSize) {
      this.eventSize = eventSize;
   }

   public void setFavorited(Boolean favorited) {
      this.favorited = favorited;
   }

   public void setFileMatched(Boolean fileMatched) {
      this.fileMatched = fileMatched;
   }

   /**
    * Stores the given list reference without copying; an immutable list here means later additions
    * need another call to this setter.
    */
   public void setFormerParticipants(List<FormerParticipant> formerParticipants) {
      this.formerParticipants = formerParticipants;
   }

   public void setHasJoined(Boolean hasJoined) {
      this.hasJoined = hasJoined;
   }

   public void setHasNoModerator(Boolean hasNoModerator) {
      this.hasNoModerator = hasNoModerator;
   }

   public void setInvitations(List<?> invitations) {
      this.invitations = invitations;
   }

   public void setIsDeleted(Boolean isDeleted) {
      this.isDeleted = isDeleted;
   }

   public void setIsDraft(Boolean isDraft) {
      this.isDraft = isDraft;
   }

   public void setIsExtended(Boolean isExtended) {
      this.isExtended = isExtended;
   }

   public void setIsGuestAccessDisabled(Boolean isGuestAccessDisabled) {
      this.isGuestAccessDisabled = isGuestAccessDisabled;
   }

   public void setIsLocalUserExternal(Boolean isLocalUserExternal) {
      this.isLocalUserExternal = isLocalUserExternal;
   }

   public void setIsModerated(Boolean isModerated) {
      this.isModerated = isModerated;
   }

   public void setIsSupport(Boolean isSupport) {
      this.isSupport = isSupport;
   }

   public void setIsSupportConv(Boolean isSupportConv) {
      this.isSupportConv = isSupportConv;
   }

   public void setIsTelephony(Boolean isTelephony) {
      this.isTelephony = isTelephony;
   }

   public void setIsTemporary(Boolean isTemporary) {
      this.isTemporary = isTemporary;
   }

   public void setLastItemModificationTime(long lastItemModificationTime) {
      this.lastItemModificationTime = lastItemModificationTime;
   }

   public void setLeaveTime(long leaveTime) {
      this.leaveTime = leaveTime;
   }

   public void setMatchedFileIDs(List<String> matchedFileIDs) {
      this.matchedFileIDs = matchedFileIDs;
   }

   /**
    * Stores the array reference without copying, so the caller's later writes to the array change
    * this object's equality and hash.
    */
   public void setMatchedItemData(byte[] matchedItemData) {
      this.matchedItemData = matchedItemData;
   }

   public void setMatchedItemIDs(List<String> matchedItemIDs) {
      this.matchedItemIDs = matchedItemIDs;
   }

   public void setMemberMatched(Boolean memberMatched) {
      this.memberMatched = memberMatched;
   }

   public void setModerators(List<PrivilegedParticipant> moderators) {
      this.moderators = moderators;
   }

   public void setModificationTime(long modificationTime) {
      this.modificationTime = modificationTime;
   }

   public void setMuted(Boolean muted) {
      this.muted = muted;
   }

   public void setParticipantFirstNames(String participantFirstNames) {
      this.participantFirstNames = participantFirstNames;
   }

   public void setParticipantFullNames(String participantFullNames) {
      this.participantFullNames = participantFullNames;
   }

   /**
    * Stores the caller's list directly; changing it afterwards alters this conversation's hash,
    * which matters while the conversation is a key in a hash-based collection.
    */
   public void setParticipants(List<Participant> participants) {
      this.participants = participants;
   }

   public void setPeerUser(User peerUser) {
      this.peerUser = peerUser;
   }

   public void setPinnedTopics(List<?> pinnedTopics) {
      this.pinnedTopics = pinnedTopics;
   }

   public void setRetentionPolicyChangedBy(String retentionPolicyChangedBy) {
      this.retentionPolicyChangedBy = retentionPolicyChangedBy;
   }

   public void setRetentionPolicyStatus(RetentionPolicyStatus retentionPolicyStatus) {
      this.retentionPolicyStatus = retentionPolicyStatus;
   }

   public void setRtcSessionId(String rtcSessionId) {
      this.rtcSessionId = rtcSessionId;
   }

   public void setSendingMessages(List<ConversationItem> sendingMessages) {
      this.sendingMessages = sendingMessages;
   }

   public void setSupportedUserId(String supportedUserId) {
      this.supportedUserId = supportedUserId;
   }

   public void setSystemTags(List<SystemTag> systemTags) {
      this.systemTags = systemTags;
   }

   public void setTopLevelItem(ConversationItem topLevelItem) {
      this.topLevelItem = topLevelItem;
   }

   public void setTopic(String topic) {
      this.topic = topic;
   }

   public void setTopicPlaceholder(String topicPlaceholder) {
      this.topicPlaceholder = topicPlaceholder;
   }

   /**
    * Accepts null, including the null that fromValue returns for an unknown code.
    */
   public void setType(ConversationType type) {
      this.type = type;
   }

   public void setUnregisteredParticipants(List<?> unregisteredParticipants) {
      this.unregisteredParticipants = unregisteredParticipants;
   }

   public void setUserData(UserData userData) {
      this.userData = userData;
   }

   @Override
   public String toString() {
      final StringBuilder sb = TextHelper.newBuilder("Conversation{type=");
      sb.append(type);
      sb.append(", convId=").append(convId);
      sb.append(", participants=").append(participants);
      sb.append(", userData=").append(userData);
      sb.append(", additionalUserData=").append(additionalUserData);
      sb.append(", topic=").append(topic);
      sb.append(", description=").append(description);
      sb.append(", topLevelItem=").append(topLevelItem);
      sb.append(", rtcSessionId=").append(rtcSessionId);
      sb.append(", invitations=").append(invitations);
      sb.append(", formerParticipants=").append(formerParticipants);
      sb.append(", creationTime=").append(creationTime);
      sb.append(", modificationTime=").append(modificationTime);
      sb.append(", creatorId=").append(creatorId);
      sb.append(", lastItemModificationTime=").append(lastItemModificationTime);
      sb.append(", creatorTenantId=").append(creatorTenantId);
      sb.append(", conversationAvatar=").append(conversationAvatar);
      sb.append(", creatorTenantName=").append(creatorTenantName);
      sb.append(", isExtended=").append(isExtended);
      sb.append(", participantFirstNames=").append(participantFirstNames);
      sb.append(", participantFullNames=").append(participantFullNames);
      sb.append(", peerUser=").append(peerUser);
      sb.append(", isSupportConv=").append(isSupportConv);
      sb.append(", matchedItemIDs=").append(matchedItemIDs);
      sb.append(", matchedFileIDs=").append(matchedFileIDs);
      sb.append(", fileMatched=").append(fileMatched);
      sb.append(", memberMatched=").append(memberMatched);
      sb.append(", isDraft=").append(isDraft);
      sb.append(", call=").append(call);
      sb.append(", sendingMessages=").append(sendingMessages);
      sb.append(", draftMessage=").append(draftMessage);
      sb.append(", leaveTime=").append(leaveTime);
      sb.append(", hasJoined=").append(hasJoined);
      sb.append(", avatar=").append(avatar);
      sb.append(", muted=").append(muted);
      sb.append(", favorited=").append(favorited);
      sb.append(", isLocalUserExternal=").append(isLocalUserExternal);
      sb.append(", matchedItemData=").append(matchedItemData);
      sb.append(", isTemporary=").append(isTemporary);
      sb.append(", defaultAvatarColor=").append(defaultAvatarColor);
      sb.append(", draftType=").append(draftType);
      sb.append(", deletedParticipants=").append(deletedParticipants);
      sb.append(", unregisteredParticipants=").append(unregisteredParticipants);
      sb.append(", moderators=").append(moderators);
      sb.append(", isModerated=").append(isModerated);
      sb.append(", isGuestAccessDisabled=").append(isGuestAccessDisabled);
      sb.append(", containsExternals=").append(containsExternals);
      sb.append(", topicPlaceholder=").append(topicPlaceholder);
      sb.append(", isDeleted=").append(isDeleted);
      sb.append(", isTelephony=").append(isTelephony);
      sb.append(", hasNoModerator=").append(hasNoModerator);
      sb.append(", pinnedTopics=").append(pinnedTopics);
      sb.append(", retentionPolicyStatus=").append(retentionPolicyStatus);
      sb.append(", retentionPolicyChangedBy=").append(retentionPolicyChangedBy);
      sb.append(", isSupport=").append(isSupport);
      sb.append(", supportedUserId=").append(supportedUserId);
      sb.append(", systemTags=").append(systemTags);
      sb.append("eventSize=").append(eventSize);
      return sb.toString();
   }

   /**
    * Each constant carries an int code; getValue gives the code and fromValue maps it back, so
    * fromValue(c.getValue()) returns c for each of the four constants.
    */
   public enum ConversationType {

      DIRECT(1),
      GROUP(2),
      OPEN(3),
      LARGE(4);

      /**
       * Set only by the constructor, from the number written next to each constant.
       */
      private int value;

      private ConversationType(int value) {
         this.value = value;
      }

      /**
       * Maps 1 through 4 to their constants and returns null for any other code, such as 0 or 5,
       * rather than throwing; callers must check for null before use.
       */
      public static ConversationType fromValue(int value) {
         switch (value) {
         case 1:
            return DIRECT;
         case 2:
            return GROUP;
         case 3:
            return OPEN;
         case 4:
            return LARGE;
         default:
            return null;
         }
      }

      public int getValue() {
         return value;
      }
   }

   /**
    * Codes 1 to 4 reuse the names and numbers of ConversationType and add 5 to 7, but the two are
    * distinct enums. Crossing between them goes through the codes:
    * ConversationType.fromValue(DraftType.PRIVATE.getValue()) calls fromValue(5) and returns null.
    */
   public enum DraftType {

      DIRECT(1),
      GROUP(2),
      OPEN(3),
      LARGE(4),
      PRIVATE(5),
      BRIDGE(6),
      EXPERT(7);

      private int value;

      private DraftType(int value) {
         this.value = value;
      }

      /**
       * Covers codes 1 through 7; any other int, including 0 or negative values, yields null.
       */
      public static DraftType fromValue(int value) {
         switch (value) {
         case 1:
            return DIRECT;
         case 2:
            return GROUP;
         case 3:
            return OPEN;
         case 4:
            return LARGE;
         case 5:
            return PRIVATE;
         case 6:
            return BRIDGE;
         case 7:
            return EXPERT;
         default:
            return null;
         }
      }

      public int getValue() {
         return value;
      }
   }

   /**
    * Codes run 1 through 5 in declaration order, so each code is the constant's ordinal plus one;
    * code is still read from the value field, not derived from the ordinal.
    */
   public enum EventSize {

      BASIC(1),
      EVENT_XS(2),
      EVENT_S(3),
      EVENT_M(4),
      EVENT_L(5);

      private int value;

      private EventSize(int value) {
         this.value = value;
      }

      /**
       * Returns null for codes outside 1 to 5, so an unrecognized size leaves eventSize null if
       * passed straight to setEventSize.
       */
      public static EventSize fromValue(int value) {
         switch (value) {
         case 1:
            return BASIC;
         case 2:
            return EVENT_XS;
         case 3:
            return EVENT_S;
         case 4:
            return EVENT_M;
         case  5:
            return EVENT_L;
         default:
            return null;
         }
      }

      public int getValue() {
         return value;
      }
   }

   /**
    * Four statuses, each with an explicit int code that fromValue maps back.
    */
   public enum RetentionPolicyStatus {

      ENABLED(1),
      USER_DISABLED(2),
      LEGALHOLD_DISABLED(3),
      USER_LEGALHOLD_DISABLED(4);

      private int value;

      private RetentionPolicyStatus(int value) {
         this.value = value;
      }

      /**
       * Codes 1 through 4 map to constants in declaration order; anything else returns null.
       */
      public static RetentionPolicyStatus fromValue(int value) {
         switch (value) {
         case 1:
            return ENABLED;
         case 2:
            return USER_DISABLED;
         case 3:
            return LEGALHOLD_DISABLED;
         case 4:
             return USER_LEGALHOLD_DISABLED;
         default:
            return null;
         }
      }

      /**
       * Returns the code fixed at construction, the inverse of fromValue for the four defined
       * constants.
       */
      public int getValue() {
         return value;
      }
   }

   /**
    * Groups five optional strings describing an avatar; equals, hashCode and toString all cover
    * the same five. The field avatar shares the class's lower-cased name, which is why equals
    * names its cast variable differently.
    */
   public static final class Avatar implements Serializable {

      private String avatar;
      private String avatarColor;
      private String avatarLarge;
      private String badgeType;
      private String initials;

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }

         if (o == null || Avatar.class != o.getClass()) {
            return false;
         }

         // Named avatar1 so that the field avatar stays reachable without a this prefix.
         final Avatar avatar1 = (Avatar) o;

         if (avatar != null ? !avatar.equals(avatar1.avatar) : avatar1.avatar != null) {
            return false;
         }

         if (avatarLarge != null ? !avatarLarge.equals(avatar1.avatarLarge) : avatar1.avatarLarge != null) {
            return false;
         }

         if (badgeType != null ? !badgeType.equals(avatar1.badgeType) : avatar1.badgeType != null) {
            return false;
         }

         if (avatarColor != null ? !avatarColor.equals(avatar1.avatarColor) : avatar1.avatarColor != null) {
            return false;
         }

         if (initials != null ? !initials.equals(avatar1.initials) : avatar1.initials != null) {
            return false;
         }

         // Reached only when all five strings matched, each null matching only null.
         return true;
      }

      public String getAvatar() {
         return avatar;
      }

      public String getAvatarColor() {
         return avatarColor;
      }

      public String getAvatarLarge() {
         return avatarLarge;
      }

      public String getBadgeType() {
         return badgeType;
      }

      public String getInitials() {
         return initials;
      }

      @Override
      public int hashCode() {
         // Folds the strings in the same order equals checks them: avatar, avatarLarge, badgeType,
         // avatarColor, initials; an all-null avatar hashes to 31 raised to the fifth power,
         // wrapped to int.
         int result = 31 + (avatar != null ? avatar.hashCode() : 0);
         result = 31 * result + (avatarLarge != null ? avatarLarge.hashCode() : 0);
         result = 31 * result + (badgeType != null ? badgeType.hashCode() : 0);
         result = 31 * result + (avatarColor != null ? avatarColor.hashCode() : 0);
         return 31 * result + (initials != null ? initials.hashCode() : 0);
      }

      public void setAvatar(String avatar) {
         this.avatar = avatar;
      }

      public void setAvatarColor(String avatarColor) {
         this.avatarColor = avatarColor;
      }

      public void setAvatarLarge(String avatarLarge) {
         this.avatarLarge = avatarLarge;
      }

      public void setBadgeType(String badgeType) {
         this.badgeType = badgeType;
      }

      public void setInitials(String initials) {
         this.initials = initials;
      }

      @Override
      public String toString() {
         // Prints the five strings in the hashCode order, starting from the builder
         // TextHelper.newBuilder supplies.
         final StringBuilder sb = TextHelper.newBuilder("Avatar{avatar=");
         sb.append(avatar);
         sb.append(", avatarLarge=").append(avatarLarge);
         sb.append(", badgeType=").append(badgeType);
         sb.append(", avatarColor=").append(avatarColor);
         sb.append("initials=").append(initials);
         return sb.toString();
      }
   }

   /**
    * Pairs a participant with a leave time; both must match for equality, so the same participant
    * leaving at two different times forms two distinct entries in a formerParticipants list.
    */
   public static final class FormerParticipant implements Serializable {

      /**
       * Independent of the enclosing Conversation's leaveTime; reads 0 when never set.
       */
      private long leaveTime;
      private Participant participant;

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }

         if (o == null || FormerParticipant.class != o.getClass()) {
            return false;
         }

         final FormerParticipant that = (FormerParticipant) o;

         if (participant != null ? !participant.equals(that.participant) : that.participant != null) {
            return false;
         }

         // The time comparison decides the result once the participants matched.
         return leaveTime == that.leaveTime;
      }

      public long getLeaveTime() {
         return leaveTime;
      }

      public Participant getParticipant() {
         return participant;
      }

      @Override
      public int hashCode() {
         // Participant hash first, then the leave time folded by XOR of its halves, in the same
         // order as equals.
         int result = 31 + (participant != null ? participant.hashCode() : 0);
         return 31 * result + (int) (leaveTime ^ (leaveTime >>> 32));
      }

      public void setLeaveTime(long leaveTime) {
         this.leaveTime = leaveTime;
      }

      public void setParticipant(Participant participant) {
         this.participant = participant;
      }

      @Override
      public String toString() {
         final StringBuilder sb = TextHelper.newBuilder("FormerParticipant{participant=");
         sb.append(participant);
         sb.append("leaveTime=").append(leaveTime);
         return sb.toString();
      }
   }

   /**
    * Identity rests on userId alone; two instances with null userId are equal, and the moderators
    * list compares its entries through this equals.
    */
   public static final class PrivilegedParticipant implements Serializable {

      private String userId;

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }

         if (o == null || PrivilegedParticipant.class != o.getClass()) {
            return false;
         }

         final PrivilegedParticipant that = (PrivilegedParticipant) o;

         // null matches only null, otherwise String.equals decides.
         return userId != null ? userId.equals(that.userId) : that.userId == null;
      }

      public String getUserId() {
         return userId;
      }

      @Override
      public int hashCode() {
         // Gives 31 when userId is null, otherwise 31 plus the string's hash, matching the
         // single-field equals.
         return 31 + (userId != null ? userId.hashCode() : 0);
      }

      public void setUserId(String userId) {
         this.userId = userId;
      }

      @Override
      public String toString() {
         final StringBuilder sb = TextHelper.newBuilder("PrivilegedParticipant{userId=");
         sb.append(userId);
         return sb.toString();
      }
   }

   /**
    * Holds a per-user record: a conversation id, a last-read time, an unread count and two lists
    * of label ids. All five fields take part in equals and hashCode, and the lists start as
    * immutable empty lists like those of the enclosing class.
    */
   public static final class UserData implements Serializable {

      /**
       * Kept separately from the enclosing Conversation's convId; nothing in this code keeps the
       * two equal.
       */
      private String convId;
      private long lastReadTimestamp;
      /**
       * Plain int with no range check, so setUnreadItems accepts zero or negative counts as given.
       */
      private int unreadItems;
      /**
       * Immutable by default: adding label ids means supplying a new list through setLabelIds.
       */
      private List<String> labelIds = Collections.emptyList();
      private List<String> systemlabelIds = Collections.emptyList();

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }

         if (o == null || UserData.class != o.getClass()) {
            return false;
         }

         final UserData userData = (UserData) o;

         // Primitive fields are compared first, before the null-safe list and string checks.
         if (lastReadTimestamp != userData.lastReadTimestamp) {
            return false;
         }

         if (unreadItems != userData.unreadItems) {
            return false;
         }

         if (labelIds != null ? !labelIds.equals(userData.labelIds) : userData.labelIds != null) {
            return false;
         }

         if (convId != null ? !convId.equals(userData.convId) : userData.convId != null) {
            return false;
         }

         if (systemlabelIds != null ? !systemlabelIds.equals(userData.systemlabelIds) : userData.systemlabelIds != null) {
            return false;
         }

         // Reached only when all five fields matched.
         return true;
      }

      public String getConvId() {
         return convId;
      }

      public List<String> getLabelIds() {
         return labelIds;
      }

      public long getLastReadTimestamp() {
         return lastReadTimestamp;
      }

      public List<String> getSystemlabelIds() {
         return systemlabelIds;
      }

      public int getUnreadItems() {
         return unreadItems;
      }

      @Override
      public int hashCode() {
         int result = 31 + (int) (lastReadTimestamp ^ (lastReadTimestamp >>> 32));
         // The unread count enters the hash directly; with lastReadTimestamp 0 the result is 31
         // after the first step and unreadItems 3 makes it 31 * 31 + 3 = 964.
         result = 31 * result + unreadItems;
         result = 31 * result + (labelIds != null ? labelIds.hashCode() : 0);
         result = 31 * result + (convId != null ? convId.hashCode() : 0);
         return 31 * result + (systemlabelIds != null ? systemlabelIds.hashCode() : 0);
      }

      public void setConvId(String convId) {
         this.convId = convId;
      }

      public void setLabelIds(List<String> labelIds) {
         this.labelIds = labelIds;
      }

      public void setLastReadTimestamp(long lastReadTimestamp) {
         this.lastReadTimestamp = lastReadTimestamp;
      }

      public void setSystemlabelIds(List<String> systemlabelIds) {
         this.systemlabelIds = systemlabelIds;
      }

      public void setUnreadItems(int unreadItems) {
         this.unreadItems = unreadItems;
      }

      @Override
      public String toString() {
         // Lists the fields in the order equals and hashCode use them.
         final StringBuilder sb = TextHelper.newBuilder("UserData{lastReadTimestamp=");
         sb.append(lastReadTimestamp);
         sb.append(", unreadItems=").append(unreadItems);
         sb.append(", labelIds=").append(labelIds);
         sb.append(", convId=").append(convId);
         sb.append("systemlabelIds=").append(systemlabelIds);
         return sb.toString();
      }
   }

   /**
    * Carries a leave time and a three-state moderator flag; the getter folds an unset flag into
    * false, while equals and hashCode still separate null from FALSE.
    */
   public static final class AdditionalUserData implements Serializable {

      private long leaveTime;
      private Boolean moderator;

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }

         if (o == null || AdditionalUserData.class != o.getClass()) {
            return false;
         }

         final AdditionalUserData that = (AdditionalUserData) o;

         if (leaveTime != that.leaveTime) {
            return false;
         }

         // Null-safe Boolean comparison: null equals only null, and TRUE differs from FALSE.
         return moderator != null ? moderator.equals(that.moderator) : that.moderator == null;
      }

      public long getLeaveTime() {
         return leaveTime;
      }

      /**
       * Returns false for both null and FALSE; only an explicit TRUE yields true.
       */
      public boolean getModerator() {
         return moderator == null ? false : moderator.booleanValue();
      }

      @Override
      public int hashCode() {
         // Leave time folded by XOR of its halves, then the Boolean hash, where TRUE adds 1231,
         // FALSE 1237 and null 0.
         int result = 31 + (int) (leaveTime ^ (leaveTime >>> 32));
         return 31 * result + (moderator != null ? moderator.hashCode() : 0);
      }

      public void setLeaveTime(long leaveTime) {
         this.leaveTime = leaveTime;
      }

      public void setModerator(Boolean moderator) {
         this.moderator = moderator;
      }

      @Override
      public String toString() {
         // Prints leaveTime and then the raw moderator value, showing null when the flag was never
         // set.
         final StringBuilder sb = TextHelper.newBuilder("AdditionalUserData{leaveTime=");
         sb.append(leaveTime);
         sb.append("moderator=").append(moderator);
         return sb.toString();
      }
   }
}
