package net.mirivio.protobuf.space;

import java.io.Serializable;

import net.mirivio.protobuf.user.PresenceState;

import unnamed.TextHelper;

/**
 * Mixes nullable references with primitives. The int and long fields default to 0, so an unset
 * count or time cannot be told apart from a real 0. The Boolean fields can be null.
 */
public final class SpaceArea$Result$GetParticipantsResult$Participant implements Serializable {
  private String firstName;

  private Boolean isExternal;

  private String largeImageUri;

  private String lastName;

  private PresenceState presenceState;

  private Spaces$Participant$Role role;

  private String smallImageUri;

  private String tenantId;

  /**
   * role, state and presenceState are compared with != in equals, so two distinct instances count
   * as different even if their contents match.
   */
  private Spaces$Participant$State state;

  private String userId;

  private int numberOfReplies;

  private int numberOfTopics;

  private Boolean favorite;

  private long creationTime;

  private long joinTime;

  private long modificationTime;

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (SpaceArea$Result$GetParticipantsResult$Participant.class != obj.getClass())) {
      return false;
    }
    SpaceArea$Result$GetParticipantsResult$Participant rhs = ((SpaceArea$Result$GetParticipantsResult$Participant) obj);
    // Fields are compared in this order and the first difference returns false. Every field,
    // including the counts and times, must match.
    if (userId != null ? !userId.equals(rhs.userId) : rhs.userId != null) {
      return false;
    }
    if (tenantId != null ? !tenantId.equals(rhs.tenantId) : rhs.tenantId != null) {
      return false;
    }
    if (firstName != null ? !firstName.equals(rhs.firstName) : rhs.firstName != null) {
      return false;
    }
    if (lastName != null ? !lastName.equals(rhs.lastName) : rhs.lastName != null) {
      return false;
    }
    if (smallImageUri != null ? !smallImageUri.equals(rhs.smallImageUri) : rhs.smallImageUri != null) {
      return false;
    }
    if (largeImageUri != null ? !largeImageUri.equals(rhs.largeImageUri) : rhs.largeImageUri != null) {
      return false;
    }
    if (role != rhs.role) {
      return false;
    }
    if (state != rhs.state) {
      return false;
    }
    if (numberOfTopics != rhs.numberOfTopics) {
      return false;
    }
    if (numberOfReplies != rhs.numberOfReplies) {
      return false;
    }
    if (modificationTime != rhs.modificationTime) {
      return false;
    }
    if (creationTime != rhs.creationTime) {
      return false;
    }
    if (presenceState != rhs.presenceState) {
      return false;
    }
    if (isExternal != null ? !isExternal.equals(rhs.isExternal) : rhs.isExternal != null) {
      return false;
    }
    if (joinTime != rhs.joinTime) {
      return false;
    }
    return favorite != null ? favorite.equals(rhs.favorite) : rhs.favorite == null;
  }

  public long getCreationTime() {
    return creationTime;
  }

  /**
   * Returns false both when favorite is unset and when it is set to false.
   */
  public boolean getFavorite() {
    return (((favorite == null) ? false : favorite));
  }

  public String getFirstName() {
    return firstName;
  }

  public boolean getIsExternal() {
    return (((isExternal == null) ? false : isExternal));
  }

  public long getJoinTime() {
    return joinTime;
  }

  public String getLargeImageUri() {
    return largeImageUri;
  }

  public String getLastName() {
    return lastName;
  }

  public long getModificationTime() {
    return modificationTime;
  }

  public int getNumberOfReplies() {
    return numberOfReplies;
  }

  public int getNumberOfTopics() {
    return numberOfTopics;
  }

  public PresenceState getPresenceState() {
    return presenceState;
  }

  public Spaces$Participant$Role getRole() {
    return role;
  }

  public String getSmallImageUri() {
    return smallImageUri;
  }

  public Spaces$Participant$State getState() {
    return state;
  }

  public String getTenantId() {
    return tenantId;
  }

  public String getUserId() {
    return userId;
  }

  @Override
  public int hashCode() {
    // Changing the field order here changes every hash value. Keep the set of fields identical to
    // the set compared in equals.
    int result = 31 + ((userId != null) ? userId.hashCode() : 0);
    result *= 31;
    result += ((tenantId != null) ? tenantId.hashCode() : 0);
    result *= 31;
    result += ((firstName != null) ? firstName.hashCode() : 0);
    result *= 31;
    result += ((lastName != null) ? lastName.hashCode() : 0);
    result *= 31;
    result += ((smallImageUri != null) ? smallImageUri.hashCode() : 0);
    result *= 31;
    result += ((largeImageUri != null) ? largeImageUri.hashCode() : 0);
    result *= 31;
    result += ((role != null) ? role.hashCode() : 0);
    result *= 31;
    result += ((state != null) ? state.hashCode() : 0);
    result *= 31;
    // Counts are added as they are. Large or negative values just wrap on int overflow.
    result += numberOfTopics;
    result *= 31;
    result += numberOfReplies;
    result *= 31;
    // Folds the 64-bit time into 32 bits by XORing the high half into the low half. For example,
    // 4294967301 (2^32 + 5) gives 1 ^ 5 = 4.
    result += ((int) (modificationTime ^ (modificationTime >>> 32L)));
    result *= 31;
    result += ((int) (creationTime ^ (creationTime >>> 32L)));
    result *= 31;
    result += ((presenceState != null) ? presenceState.hashCode() : 0);
    result *= 31;
    result += ((isExternal != null) ? isExternal.hashCode() : 0);
    result *= 31;
    result += ((int) (joinTime ^ (joinTime >>> 32L)));
    result *= 31;
    result += ((favorite != null) ? favorite.hashCode() : 0);
    return result;
  }

  public void setCreationTime(long creationTime) {
    this.creationTime = creationTime;
  }

  public void setFavorite(Boolean favorite) {
    this.favorite = favorite;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setIsExternal(Boolean isExternal) {
    this.isExternal = isExternal;
  }

  public void setJoinTime(long joinTime) {
    this.joinTime = joinTime;
  }

  public void setLargeImageUri(String largeImageUri) {
    this.largeImageUri = largeImageUri;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public void setModificationTime(long modificationTime) {
    this.modificationTime = modificationTime;
  }

  public void setNumberOfReplies(int numberOfReplies) {
    this.numberOfReplies = numberOfReplies;
  }

  public void setNumberOfTopics(int numberOfTopics) {
    this.numberOfTopics = numberOfTopics;
  }

  public void setPresenceState(PresenceState presenceState) {
    this.presenceState = presenceState;
  }

  public void setRole(Spaces$Participant$Role role) {
    this.role = role;
  }

  public void setSmallImageUri(String smallImageUri) {
    this.smallImageUri = smallImageUri;
  }

  public void setState(Spaces$Participant$State state) {
    this.state = state;
  }

  public void setTenantId(String tenantId) {
    this.tenantId = tenantId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  @Override
  public String toString() {
    // Null references print as "null". Primitive counts and times always print as decimal numbers.
    StringBuilder resultBuilder = TextHelper.newBuilderString("Participant{userId=");
    resultBuilder.append(userId);
    resultBuilder.append(", tenantId=");
    resultBuilder.append(tenantId);
    resultBuilder.append(", firstName=");
    resultBuilder.append(firstName);
    resultBuilder.append(", lastName=");
    resultBuilder.append(lastName);
    resultBuilder.append(", smallImageUri=");
    resultBuilder.append(smallImageUri);
    resultBuilder.append(", largeImageUri=");
    resultBuilder.append(largeImageUri);
    resultBuilder.append(", role=");
    resultBuilder.append(role);
    resultBuilder.append(", state=");
    resultBuilder.append(state);
    resultBuilder.append(", numberOfTopics=");
    resultBuilder.append(numberOfTopics);
    resultBuilder.append(", numberOfReplies=");
    resultBuilder.append(numberOfReplies);
    resultBuilder.append(", modificationTime=");
    resultBuilder.append(modificationTime);
    resultBuilder.append(", creationTime=");
    resultBuilder.append(creationTime);
    resultBuilder.append(", presenceState=");
    resultBuilder.append(presenceState);
    resultBuilder.append(", isExternal=");
    resultBuilder.append(isExternal);
    resultBuilder.append(", joinTime=");
    resultBuilder.append(joinTime);
    resultBuilder.append("favorite=");
    resultBuilder.append(favorite);
    return resultBuilder.toString();
  }
}
