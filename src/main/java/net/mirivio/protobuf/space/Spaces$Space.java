package net.mirivio.protobuf.space;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

/**
 * Mutable value holder for one space. Every field takes part in equals, hashCode and toString, so
 * two instances are equal only when all of them match, including the counters and timestamps.
 */
public final class Spaces$Space implements Serializable
{
	private String spaceId;
	private String name;
	private Type type;
	private AccessModeType accessModeType;
	private Status status;
	private String description;
	private PermissionAddParticipant permissionAddParticipant;
	private String smallPictureId;
	private String largePictureId;
	private List<String> tags;
	private int numberOfParticipants;
	private int numberOfExternalParticipants;
	private int numberOfPendingParticipants;
	private int numberOfPinnedTopics;
	private int numberOfTopics;
	private int numberOfReplies;
	private int numberOfOpenPolls;
	private long lastContentCreationTime;
	private String lastContentCreatorId;
	private Spaces$Participant$Role defaultRole;
	private Boolean displayWelcomeBox;
	private UserData userData;
	private String creatorId;
	private String ownerId;
	private String tenantId;
	private long creationTime;
	private long modificationTime;
	private String rootWikiPageId;
	private EnableWikiPagesSetting enableWikiPagesSetting;
	private PermissionAddWikiPage permissionAddWikiPage;
	private int numberOfOpenQuestions;
	private Boolean hasUnread;
	private Boolean isExtended;
	private String defaultAvatarColor;
	private Avatar avatar;
	
	/**
	 * Starts tags as an empty list so getTags never returns null unless setTags(null) is called.
	 * Every other reference field starts as null.
	 */
	public Spaces$Space()
	{
		tags = Collections.emptyList();
	}
	
	/**
	 * A field added to the class must be compared here and hashed in hashCode, or equal objects
	 * could hash differently.
	 */
	@Override
	public boolean equals(Object rhs)
	{
		Spaces$Space that;
		
		if (this == rhs) {
			return true;
		}
		
		if (rhs != null) {
			// Exact class match, not instanceof. Since the class is final, this only rules out
			// other types.
			Class<?> lhsclass = this.getClass();
			Class<?> rhsclass = rhs.getClass();
			
			if (lhsclass == rhsclass) {
				that = (Spaces$Space)rhs;
			} else {
				return false;
			}
		} else {
			return false;
		}
		
		if (spaceId != null? !spaceId.equals(that.spaceId) : that.spaceId != null) {
			return false;
		}
		
		if (name != null? !name.equals(that.name) : that.name != null) {
			return false;
		}
		
		// Enum fields are compared by identity, which is exact for enum constants and also treats
		// two nulls as equal.
		if (this.type != that.type) {
			return false;
		}
		
		if (this.accessModeType != that.accessModeType) {
			return false;
		}
		
		if (this.status != that.status) {
			return false;
		}
		
		if (description != null? !description.equals(that.description) : that.description != null) {
			return false;
		}
		
		if (this.permissionAddParticipant != that.permissionAddParticipant) {
			return false;
		}
		
		if (smallPictureId != null? !smallPictureId.equals(that.smallPictureId) : that.smallPictureId != null) {
			return false;
		}
		
		if (largePictureId != null? !largePictureId.equals(that.largePictureId) : that.largePictureId != null) {
			return false;
		}
		
		// List.equals depends on order, so tags ["a", "b"] and ["b", "a"] make two spaces unequal.
		if (tags != null? !tags.equals(that.tags) : that.tags != null) {
			return false;
		}
		
		if (this.numberOfParticipants != that.numberOfParticipants) {
			return false;
		}
		
		if (this.numberOfExternalParticipants != that.numberOfExternalParticipants) {
			return false;
		}
		
		if (this.numberOfPendingParticipants != that.numberOfPendingParticipants) {
			return false;
		}
		
		if (this.numberOfPinnedTopics != that.numberOfPinnedTopics) {
			return false;
		}
		
		if (this.numberOfTopics != that.numberOfTopics) {
			return false;
		}
		
		if (this.numberOfReplies != that.numberOfReplies) {
			return false;
		}
		
		if (this.numberOfOpenPolls != that.numberOfOpenPolls) {
			return false;
		}
		
		if (this.lastContentCreationTime != that.lastContentCreationTime) {
			return false;
		}
		
		if (lastContentCreatorId != null? !lastContentCreatorId.equals(that.lastContentCreatorId) : that.lastContentCreatorId != null) {
			return false;
		}
		
		if (this.defaultRole != that.defaultRole) {
			return false;
		}
		
		// The Boolean fields compare null and FALSE as different, even though getDisplayWelcomeBox
		// reports false for both. Two spaces can look the same through the getters and still be
		// unequal.
		if (displayWelcomeBox != null? !displayWelcomeBox.equals(that.displayWelcomeBox) : that.displayWelcomeBox != null) {
			return false;
		}
		
		// Delegates to UserData.equals, so the caller's per-user state such as lastReadTimestamp
		// also decides equality.
		if (userData != null? !userData.equals(that.userData) : that.userData != null) {
			return false;
		}
		
		if (creatorId != null? !creatorId.equals(that.creatorId) : that.creatorId != null) {
			return false;
		}
		
		if (ownerId != null? !ownerId.equals(that.ownerId) : that.ownerId != null) {
			return false;
		}
		
		if (tenantId != null? !tenantId.equals(that.tenantId) : that.tenantId != null) {
			return false;
		}
		
		if (this.creationTime != that.creationTime) {
			return false;
		}
		
		if (this.modificationTime != that.modificationTime) {
			return false;
		}
		
		if (rootWikiPageId != null? !rootWikiPageId.equals(that.rootWikiPageId) : that.rootWikiPageId != null) {
			return false;
		}
		
		if (this.enableWikiPagesSetting != that.enableWikiPagesSetting) {
			return false;
		}
		
		if (this.permissionAddWikiPage != that.permissionAddWikiPage) {
			return false;
		}
		
		if (this.numberOfOpenQuestions != that.numberOfOpenQuestions) {
			return false;
		}
		
		if (hasUnread != null? !hasUnread.equals(that.hasUnread) : that.hasUnread != null) {
			return false;
		}
		
		if (isExtended != null? !isExtended.equals(that.isExtended) : that.isExtended != null) {
			return false;
		}
		
		if (defaultAvatarColor != null? !defaultAvatarColor.equals(that.defaultAvatarColor) : that.defaultAvatarColor != null) {
			return false;
		}
		
		return avatar != null? avatar.equals(that.avatar) : that.avatar == null;
	}
	
	public AccessModeType getAccessModeType()
	{
		return accessModeType;
	}
	
	public Avatar getAvatar()
	{
		return avatar;
	}
	
	public long getCreationTime()
	{
		return creationTime;
	}
	
	public String getCreatorId()
	{
		return creatorId;
	}
	
	public String getDefaultAvatarColor()
	{
		return defaultAvatarColor;
	}
	
	public Spaces$Participant$Role getDefaultRole()
	{
		return defaultRole;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	/**
	 * A null flag reads as false. A caller cannot tell an unset flag from an explicit false
	 * through this getter.
	 */
	public boolean getDisplayWelcomeBox()
	{
		return displayWelcomeBox == null? false : displayWelcomeBox;
	}
	
	public EnableWikiPagesSetting getEnableWikiPagesSetting()
	{
		return enableWikiPagesSetting;
	}
	
	/**
	 * A null flag reads as false, the same as getDisplayWelcomeBox.
	 */
	public boolean getHasUnread()
	{
		return hasUnread == null? false : hasUnread;
	}
	
	/**
	 * A null flag reads as false, the same as getDisplayWelcomeBox.
	 */
	public boolean getIsExtended()
	{
		return isExtended == null? false : isExtended;
	}
	
	public String getLargePictureId()
	{
		return largePictureId;
	}
	
	public long getLastContentCreationTime()
	{
		return lastContentCreationTime;
	}
	
	public String getLastContentCreatorId()
	{
		return lastContentCreatorId;
	}
	
	public long getModificationTime()
	{
		return modificationTime;
	}
	
	public String getName()
	{
		return name;
	}
	
	public int getNumberOfExternalParticipants()
	{
		return numberOfExternalParticipants;
	}
	
	public int getNumberOfOpenPolls()
	{
		return numberOfOpenPolls;
	}
	
	public int getNumberOfOpenQuestions()
	{
		return numberOfOpenQuestions;
	}
	
	public int getNumberOfParticipants()
	{
		return numberOfParticipants;
	}
	
	public int getNumberOfPendingParticipants()
	{
		return numberOfPendingParticipants;
	}
	
	public int getNumberOfPinnedTopics()
	{
		return numberOfPinnedTopics;
	}
	
	public int getNumberOfReplies()
	{
		return numberOfReplies;
	}
	
	public int getNumberOfTopics()
	{
		return numberOfTopics;
	}
	
	public String getOwnerId()
	{
		return ownerId;
	}
	
	public PermissionAddParticipant getPermissionAddParticipant()
	{
		return permissionAddParticipant;
	}
	
	public PermissionAddWikiPage getPermissionAddWikiPage()
	{
		return permissionAddWikiPage;
	}
	
	public String getRootWikiPageId()
	{
		return rootWikiPageId;
	}
	
	public String getSmallPictureId()
	{
		return smallPictureId;
	}
	
	public String getSpaceId()
	{
		return spaceId;
	}
	
	public Status getStatus()
	{
		return status;
	}
	
	/**
	 * Returns the stored list itself. It is null if setTags(null) was called, and immutable while
	 * the constructor's empty list is still in place.
	 */
	public List<String> getTags()
	{
		return tags;
	}
	
	public String getTenantId()
	{
		return tenantId;
	}
	
	public Type getType()
	{
		return type;
	}
	
	public UserData getUserData()
	{
		return userData;
	}
	
	/**
	 * Combines fields in the same order as equals, starting at 1 with multiplier 31. Null
	 * contributes 0. Overflow wraps silently, as Java int arithmetic does.
	 */
	@Override
	public int hashCode()
	{
		int result;
		result = 1;
		result = (31 * result) + (spaceId != null? spaceId.hashCode() : 0);
		result = (31 * result) + (name != null? name.hashCode() : 0);
		// Enum hashCode is identity-based, so this result differs between JVM runs. Keep it in
		// memory only; do not persist it or send it anywhere.
		result = (31 * result) + (type != null? type.hashCode() : 0);
		result = (31 * result) + (accessModeType != null? accessModeType.hashCode() : 0);
		result = (31 * result) + (status != null? status.hashCode() : 0);
		result = (31 * result) + (description != null? description.hashCode() : 0);
		result = (31 * result) + (permissionAddParticipant != null? permissionAddParticipant.hashCode() : 0);
		result = (31 * result) + (smallPictureId != null? smallPictureId.hashCode() : 0);
		result = (31 * result) + (largePictureId != null? largePictureId.hashCode() : 0);
		result = (31 * result) + (tags != null? tags.hashCode() : 0);
		result = (31 * result) + numberOfParticipants;
		result = (31 * result) + numberOfExternalParticipants;
		result = (31 * result) + numberOfPendingParticipants;
		result = (31 * result) + numberOfPinnedTopics;
		result = (31 * result) + numberOfTopics;
		result = (31 * result) + numberOfReplies;
		result = (31 * result) + numberOfOpenPolls;
		// Folds the long into an int by XOR-ing the high and low halves. For example,
		// 0x0000000100000001L becomes 1 ^ 1 = 0.
		result = (31 * result) + (int)(lastContentCreationTime ^ (lastContentCreationTime >>> 32));
		result = (31 * result) + (lastContentCreatorId != null? lastContentCreatorId.hashCode() : 0);
		result = (31 * result) + (defaultRole != null? defaultRole.hashCode() : 0);
		result = (31 * result) + (displayWelcomeBox != null? displayWelcomeBox.hashCode() : 0);
		result = (31 * result) + (userData != null? userData.hashCode() : 0);
		result = (31 * result) + (creatorId != null? creatorId.hashCode() : 0);
		result = (31 * result) + (ownerId != null? ownerId.hashCode() : 0);
		result = (31 * result) + (tenantId != null? tenantId.hashCode() : 0);
		result = (31 * result) + (int)(creationTime ^ (creationTime >>> 32));
		result = (31 * result) + (int)(modificationTime ^ (modificationTime >>> 32));
		result = (31 * result) + (rootWikiPageId != null? rootWikiPageId.hashCode() : 0);
		result = (31 * result) + (enableWikiPagesSetting != null? enableWikiPagesSetting.hashCode() : 0);
		result = (31 * result) + (permissionAddWikiPage != null? permissionAddWikiPage.hashCode() : 0);
		result = (31 * result) + numberOfOpenQuestions;
		result = (31 * result) + (hasUnread != null? hasUnread.hashCode() : 0);
		result = (31 * result) + (isExtended != null? isExtended.hashCode() : 0);
		result = (31 * result) + (defaultAvatarColor != null? defaultAvatarColor.hashCode() : 0);
		result = (31 * result) + (avatar != null? avatar.hashCode() : 0);
		
		return result;
	}
	
	public void setAccessModeType(AccessModeType accessModeType)
	{
		this.accessModeType = accessModeType;
	}
	
	public void setAvatar(Avatar avatar)
	{
		this.avatar = avatar;
	}
	
	public void setCreationTime(long creationTime)
	{
		this.creationTime = creationTime;
	}
	
	public void setCreatorId(String creatorId)
	{
		this.creatorId = creatorId;
	}
	
	public void setDefaultAvatarColor(String defaultAvatarColor)
	{
		this.defaultAvatarColor = defaultAvatarColor;
	}
	
	public void setDefaultRole(Spaces$Participant$Role defaultRole)
	{
		this.defaultRole = defaultRole;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	public void setDisplayWelcomeBox(Boolean displayWelcomeBox)
	{
		this.displayWelcomeBox = displayWelcomeBox;
	}
	
	public void setEnableWikiPagesSetting(EnableWikiPagesSetting enableWikiPagesSetting)
	{
		this.enableWikiPagesSetting = enableWikiPagesSetting;
	}
	
	public void setHasUnread(Boolean hasUnread)
	{
		this.hasUnread = hasUnread;
	}
	
	public void setIsExtended(Boolean isExtended)
	{
		this.isExtended = isExtended;
	}
	
	public void setLargePictureId(String largePictureId)
	{
		this.largePictureId = largePictureId;
	}
	
	public void setLastContentCreationTime(long lastContentCreationTime)
	{
		this.lastContentCreationTime = lastContentCreationTime;
	}
	
	public void setLastContentCreatorId(String lastContentCreatorId)
	{
		this.lastContentCreatorId = lastContentCreatorId;
	}
	
	public void setModificationTime(long modificationTime)
	{
		this.modificationTime = modificationTime;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * No range check. Negative counts are stored as given, as in the other counter setters.
	 */
	public void setNumberOfExternalParticipants(int numberOfExternalParticipants)
	{
		this.numberOfExternalParticipants = numberOfExternalParticipants;
	}
	
	public void setNumberOfOpenPolls(int numberOfOpenPolls)
	{
		this.numberOfOpenPolls = numberOfOpenPolls;
	}
	
	public void setNumberOfOpenQuestions(int numberOfOpenQuestions)
	{
		this.numberOfOpenQuestions = numberOfOpenQuestions;
	}
	
	public void setNumberOfParticipants(int numberOfParticipants)
	{
		this.numberOfParticipants = numberOfParticipants;
	}
	
	public void setNumberOfPendingParticipants(int numberOfPendingParticipants)
	{
		this.numberOfPendingParticipants = numberOfPendingParticipants;
	}
	
	public void setNumberOfPinnedTopics(int numberOfPinnedTopics)
	{
		this.numberOfPinnedTopics = numberOfPinnedTopics;
	}
	
	public void setNumberOfReplies(int numberOfReplies)
	{
		this.numberOfReplies = numberOfReplies;
	}
	
	public void setNumberOfTopics(int numberOfTopics)
	{
		this.numberOfTopics = numberOfTopics;
	}
	
	public void setOwnerId(String ownerId)
	{
		this.ownerId = ownerId;
	}
	
	public void setPermissionAddParticipant(PermissionAddParticipant permissionAddParticipant)
	{
		this.permissionAddParticipant = permissionAddParticipant;
	}
	
	public void setPermissionAddWikiPage(PermissionAddWikiPage permissionAddWikiPage)
	{
		this.permissionAddWikiPage = permissionAddWikiPage;
	}
	
	public void setRootWikiPageId(String rootWikiPageId)
	{
		this.rootWikiPageId = rootWikiPageId;
	}
	
	public void setSmallPictureId(String smallPictureId)
	{
		this.smallPictureId = smallPictureId;
	}
	
	public void setSpaceId(String spaceId)
	{
		this.spaceId = spaceId;
	}
	
	public void setStatus(Status status)
	{
		this.status = status;
	}
	
	/**
	 * Keeps the caller's list reference without copying it. Later changes to that list change this
	 * space's equality and hash, which matters if the space is a key in a HashMap or an element of
	 * a HashSet.
	 */
	public void setTags(List<String> tags)
	{
		this.tags = tags;
	}
	
	public void setTenantId(String tenantId)
	{
		this.tenantId = tenantId;
	}
	
	public void setType(Type type)
	{
		this.type = type;
	}
	
	public void setUserData(UserData userData)
	{
		this.userData = userData;
	}
	
	/**
	 * Writes the fields in declaration order, using the same names as the fields.
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = TextHelper.newBuilderString("Space{spaceId=");
		builder.append(spaceId);
		builder.append(", name=");
		builder.append(name);
		builder.append(", type=");
		builder.append(type);
		builder.append(", accessModeType=");
		builder.append(accessModeType);
		builder.append(", status=");
		builder.append(status);
		builder.append(", description=");
		builder.append(description);
		builder.append(", permissionAddParticipant=");
		builder.append(permissionAddParticipant);
		builder.append(", smallPictureId=");
		builder.append(smallPictureId);
		builder.append(", largePictureId=");
		builder.append(largePictureId);
		builder.append(", tags=");
		builder.append(tags);
		builder.append(", numberOfParticipants=");
		builder.append(numberOfParticipants);
		builder.append(", numberOfExternalParticipants=");
		builder.append(numberOfExternalParticipants);
		builder.append(", numberOfPendingParticipants=");
		builder.append(numberOfPendingParticipants);
		builder.append(", numberOfPinnedTopics=");
		builder.append(numberOfPinnedTopics);
		builder.append(", numberOfTopics=");
		builder.append(numberOfTopics);
		builder.append(", numberOfReplies=");
		builder.append(numberOfReplies);
		builder.append(", numberOfOpenPolls=");
		builder.append(numberOfOpenPolls);
		builder.append(", lastContentCreationTime=");
		builder.append(lastContentCreationTime);
		builder.append(", lastContentCreatorId=");
		builder.append(lastContentCreatorId);
		builder.append(", defaultRole=");
		builder.append(defaultRole);
		builder.append(", displayWelcomeBox=");
		builder.append(displayWelcomeBox);
		builder.append(", userData=");
		builder.append(userData);
		builder.append(", creatorId=");
		builder.append(creatorId);
		builder.append(", ownerId=");
		builder.append(ownerId);
		builder.append(", tenantId=");
		builder.append(tenantId);
		builder.append(", creationTime=");
		builder.append(creationTime);
		builder.append(", modificationTime=");
		builder.append(modificationTime);
		builder.append(", rootWikiPageId=");
		builder.append(rootWikiPageId);
		builder.append(", enableWikiPagesSetting=");
		builder.append(enableWikiPagesSetting);
		builder.append(", permissionAddWikiPage=");
		builder.append(permissionAddWikiPage);
		builder.append(", numberOfOpenQuestions=");
		builder.append(numberOfOpenQuestions);
		builder.append(", hasUnread=");
		builder.append(hasUnread);
		builder.append(", isExtended=");
		builder.append(isExtended);
		builder.append(", defaultAvatarColor=");
		builder.append(defaultAvatarColor);
		builder.append("avatar=");
		builder.append(avatar);
		
		return builder.toString();
	}
	
	/**
	 * Each constant carries an explicit code starting at 1. The code does not match ordinal():
	 * INTERNAL_ONLY has ordinal 0 but getValue() 1.
	 */
	public enum AccessModeType
	{
		INTERNAL_ONLY(1),
		
		INTERNAL_EXTERNAL(2);
		
		private int value;
		
		private AccessModeType(int value)
		{
			this.value = value;
		}
		
		/**
		 * Any code other than 1 or 2, including 0, returns null instead of throwing. Callers must
		 * handle null.
		 */
		public static AccessModeType fromValue(int value)
		{
			switch (value) {
				case 1:
					return INTERNAL_ONLY;
				
				case 2:
					return INTERNAL_EXTERNAL;
			}
			
			return null;
		}
		
		public int getValue()
		{
			return value;
		}
	}
	
	/**
	 * Holds two optional strings. Both take part in equality, and null equals only null.
	 */
	public static final class Avatar implements Serializable
	{
		private String avatar;
		private String avatarLarge;
		
		@Override
		public boolean equals(Object rhs)
		{
			Avatar that;
			
			if (this == rhs) {
				return true;
			}
			
			if (rhs != null) {
				Class<?> lhsclass = this.getClass();
				Class<?> rhsclass = rhs.getClass();
				
				if (lhsclass == rhsclass) {
					that = (Avatar)rhs;
				} else {
					return false;
				}
			} else {
				return false;
			}
			
			if (avatar != null? !avatar.equals(that.avatar) : that.avatar != null) {
				return false;
			}
			
			return avatarLarge != null? avatarLarge.equals(that.avatarLarge) : that.avatarLarge == null;
		}
		
		public String getAvatar()
		{
			return avatar;
		}
		
		public String getAvatarLarge()
		{
			return avatarLarge;
		}
		
		@Override
		public int hashCode()
		{
			int result;
			result = 1;
			result = (31 * result) + (avatar != null? avatar.hashCode() : 0);
			result = (31 * result) + (avatarLarge != null? avatarLarge.hashCode() : 0);
			
			return result;
		}
		
		public void setAvatar(String avatar)
		{
			this.avatar = avatar;
		}
		
		public void setAvatarLarge(String avatarLarge)
		{
			this.avatarLarge = avatarLarge;
		}
		
		@Override
		public String toString()
		{
			StringBuilder builder = TextHelper.newBuilderString("Avatar{avatar=");
			builder.append(avatar);
			builder.append("avatarLarge=");
			builder.append(avatarLarge);
			
			return builder.toString();
		}
	}
	
	/**
	 * Explicit codes 1 and 2. This is a separate type from Status, even though the constant names
	 * are the same.
	 */
	public enum EnableWikiPagesSetting
	{
		ENABLED(1),
		
		DISABLED(2);
		
		private int value;
		
		private EnableWikiPagesSetting(int value)
		{
			this.value = value;
		}
		
		/**
		 * Unknown codes, 0 included, return null.
		 */
		public static EnableWikiPagesSetting fromValue(int value)
		{
			switch (value) {
				case 1:
					return ENABLED;
				
				case 2:
					return DISABLED;
			}
			
			return null;
		}
		
		public int getValue()
		{
			return value;
		}
	}
	
	/**
	 * Explicit codes 1 and 2. MODERATORS_ONLY also appears in PermissionAddWikiPage with the same
	 * code, but the two constants are not interchangeable.
	 */
	public enum PermissionAddParticipant
	{
		MODERATORS_ONLY(1),
		
		INTERNAL_MEMBERS(2);
		
		private int value;
		
		private PermissionAddParticipant(int value)
		{
			this.value = value;
		}
		
		/**
		 * Unknown codes, 0 included, return null.
		 */
		public static PermissionAddParticipant fromValue(int value)
		{
			switch (value) {
				case 1:
					return MODERATORS_ONLY;
				
				case 2:
					return INTERNAL_MEMBERS;
			}
			
			return null;
		}
		
		public int getValue()
		{
			return value;
		}
	}
	
	public enum PermissionAddWikiPage
	{
		MODERATORS_ONLY(1),
		
		MODERATORS_AUTHORS(2);
		
		private int value;
		
		private PermissionAddWikiPage(int value)
		{
			this.value = value;
		}
		
		/**
		 * Unknown codes, 0 included, return null.
		 */
		public static PermissionAddWikiPage fromValue(int value)
		{
			switch (value) {
				case 1:
					return MODERATORS_ONLY;
				
				case 2:
					return MODERATORS_AUTHORS;
			}
			
			return null;
		}
		
		public int getValue()
		{
			return value;
		}
	}
	
	/**
	 * Explicit codes 1 and 2, independent of EnableWikiPagesSetting.
	 */
	public enum Status
	{
		ENABLED(1),
		
		DISABLED(2);
		
		private int value;
		
		private Status(int value)
		{
			this.value = value;
		}
		
		/**
		 * Unknown codes, 0 included, return null.
		 */
		public static Status fromValue(int value)
		{
			switch (value) {
				case 1:
					return ENABLED;
				
				case 2:
					return DISABLED;
			}
			
			return null;
		}
		
		public int getValue()
		{
			return value;
		}
	}
	
	/**
	 * State of one user within the space. It is compared and hashed as part of the enclosing
	 * Space.
	 */
	public static final class UserData implements Serializable
	{
		private Spaces$Participant$Role role;
		private Spaces$Participant$State state;
		private long lastReadTimestamp;
		private List<String> labelIds;
		private List<String> systemLabelIds;
		private Boolean favorite;
		
		/**
		 * Both label lists start empty instead of null, so the getters return a list until a
		 * setter stores null.
		 */
		public UserData()
		{
			labelIds = Collections.emptyList();
			systemLabelIds = Collections.emptyList();
		}
		
		@Override
		public boolean equals(Object rhs)
		{
			UserData that;
			
			if (this == rhs) {
				return true;
			}
			
			if (rhs != null) {
				Class<?> lhsclass = this.getClass();
				Class<?> rhsclass = rhs.getClass();
				
				if (lhsclass == rhsclass) {
					that = (UserData)rhs;
				} else {
					return false;
				}
			} else {
				return false;
			}
			
			// Enum identity comparison, which also treats two nulls as equal.
			if (role != that.role) {
				return false;
			}
			
			if (state != that.state) {
				return false;
			}
			
			if (lastReadTimestamp != that.lastReadTimestamp) {
				return false;
			}
			
			// Order-sensitive list comparison, the same as Space.tags.
			if (labelIds != null? !labelIds.equals(that.labelIds) : that.labelIds != null) {
				return false;
			}
			
			if (systemLabelIds != null? !systemLabelIds.equals(that.systemLabelIds) : that.systemLabelIds != null) {
				return false;
			}
			
			// A null favorite is not equal to FALSE here, although getFavorite returns false for
			// both.
			return favorite != null? favorite.equals(that.favorite) : that.favorite == null;
		}
		
		/**
		 * A null favorite reads as false.
		 */
		public boolean getFavorite()
		{
			return favorite == null? false : favorite;
		}
		
		public List<String> getLabelIds()
		{
			return labelIds;
		}
		
		public long getLastReadTimestamp()
		{
			return lastReadTimestamp;
		}
		
		public Spaces$Participant$Role getRole()
		{
			return role;
		}
		
		public Spaces$Participant$State getState()
		{
			return state;
		}
		
		public List<String> getSystemLabelIds()
		{
			return systemLabelIds;
		}
		
		/**
		 * Must cover the same fields as equals. Enum hashes are identity-based, so the result
		 * varies between JVM runs.
		 */
		@Override
		public int hashCode()
		{
			int result;
			result = 1;
			result = (31 * result) + (role != null? role.hashCode() : 0);
			result = (31 * result) + (state != null? state.hashCode() : 0);
			// Folds the long timestamp into an int by XOR-ing its upper and lower 32 bits.
			result = (31 * result) + (int)(lastReadTimestamp ^ (lastReadTimestamp >>> 32));
			result = (31 * result) + (labelIds != null? labelIds.hashCode() : 0);
			result = (31 * result) + (systemLabelIds != null? systemLabelIds.hashCode() : 0);
			result = (31 * result) + (favorite != null? favorite.hashCode() : 0);
			
			return result;
		}
		
		public void setFavorite(Boolean favorite)
		{
			this.favorite = favorite;
		}
		
		/**
		 * Stores the given list without copying it. Changing that list afterwards changes the
		 * equality and hash of this object and of the enclosing Space.
		 */
		public void setLabelIds(List<String> labelIds)
		{
			this.labelIds = labelIds;
		}
		
		public void setLastReadTimestamp(long lastReadTimestamp)
		{
			this.lastReadTimestamp = lastReadTimestamp;
		}
		
		public void setRole(Spaces$Participant$Role role)
		{
			this.role = role;
		}
		
		public void setState(Spaces$Participant$State state)
		{
			this.state = state;
		}
		
		public void setSystemLabelIds(List<String> systemLabelIds)
		{
			this.systemLabelIds = systemLabelIds;
		}
		
		@Override
		public String toString()
		{
			StringBuilder builder = TextHelper.newBuilderString("UserData{role=");
			builder.append(role);
			builder.append(", state=");
			builder.append(state);
			builder.append(", lastReadTimestamp=");
			builder.append(lastReadTimestamp);
			builder.append(", labelIds=");
			builder.append(labelIds);
			builder.append(", systemLabelIds=");
			builder.append(systemLabelIds);
			builder.append("favorite=");
			builder.append(favorite);
			
			return builder.toString();
		}
	}
	
	/**
	 * Three explicit codes, 1 to 3. Each is one higher than the constant's ordinal.
	 */
	public enum Type
	{
		OPEN(1),
		
		CLOSED(2),
		
		SECRET(3);
		
		private int value;
		
		private Type(int value)
		{
			this.value = value;
		}
		
		/**
		 * Codes outside 1 to 3 return null instead of throwing.
		 */
		public static Type fromValue(int value)
		{
			switch (value) {
				case 1:
					return OPEN;
				
				case 2:
					return CLOSED;
				
				case 3:
					return SECRET;
			}
			
			return null;
		}
		
		public int getValue()
		{
			return value;
		}
	}
}
