package net.mirivio.protobuf.space;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

/**
 * Holds a list of the nested Participant type plus searchPointer and hasMore. All three take part
 * in equals and hashCode.
 */
public final class SpaceArea$Result$SearchSpaceParticipantsResult implements Serializable {
  /**
   * Defaults to the immutable empty list, so getParticipants returns null only after null is set.
   * Adding to the default throws.
   */
  private List<Participant> participants = Collections.emptyList();

  private String searchPointer;

  private Boolean hasMore;

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (SpaceArea$Result$SearchSpaceParticipantsResult.class != obj.getClass())) {
      return false;
    }
    SpaceArea$Result$SearchSpaceParticipantsResult rhs = ((SpaceArea$Result$SearchSpaceParticipantsResult) obj);
    // List equality compares elements in order through Participant.equals. The same participants
    // in another order are unequal.
    if (participants != null ? !participants.equals(rhs.participants) : rhs.participants != null) {
      return false;
    }
    if (searchPointer != null ? !searchPointer.equals(rhs.searchPointer) : rhs.searchPointer != null) {
      return false;
    }
    return hasMore != null ? hasMore.equals(rhs.hasMore) : rhs.hasMore == null;
  }

  /**
   * A null hasMore reads as false, though equals still tells null apart from FALSE.
   */
  public boolean getHasMore() {
    return (((hasMore == null) ? false : hasMore));
  }

  public List<Participant> getParticipants() {
    return participants;
  }

  public String getSearchPointer() {
    return searchPointer;
  }

  @Override
  public int hashCode() {
    // The list hash depends on each element's hashCode, so changing a Participant after adding it
    // also changes this value.
    int result = 31 + ((participants != null) ? participants.hashCode() : 0);
    result *= 31;
    result += ((searchPointer != null) ? searchPointer.hashCode() : 0);
    result *= 31;
    result += ((hasMore != null) ? hasMore.hashCode() : 0);
    return result;
  }

  public void setHasMore(Boolean hasMore) {
    this.hasMore = hasMore;
  }

  /**
   * Stores the caller's list as it is, without a copy.
   */
  public void setParticipants(List<Participant> participants) {
    this.participants = participants;
  }

  public void setSearchPointer(String searchPointer) {
    this.searchPointer = searchPointer;
  }

  @Override
  public String toString() {
    StringBuilder resultBuilder = TextHelper.newBuilderString("SearchSpaceParticipantsResult{participants=");
    resultBuilder.append(participants);
    resultBuilder.append(", searchPointer=");
    resultBuilder.append(searchPointer);
    resultBuilder.append("hasMore=");
    resultBuilder.append(hasMore);
    return resultBuilder.toString();
  }

  /**
   * Nested participant entry with eight nullable fields, all compared in equals and hashed in the
   * same order.
   */
  public static final class Participant implements Serializable {
    private String avatarColor;

    private String firstName;

    private Boolean isExternal;

    private String largeImageUri;

    private String lastName;

    private String smallImageUri;

    private String tenantId;

    private String userId;

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if ((obj == null) || (Participant.class != obj.getClass())) {
        return false;
      }
      // The cast cannot fail after the exact class check above.
      Participant rhs = ((Participant) obj);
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
      if (isExternal != null ? !isExternal.equals(rhs.isExternal) : rhs.isExternal != null) {
        return false;
      }
      return avatarColor != null ? avatarColor.equals(rhs.avatarColor) : rhs.avatarColor == null;
    }

    public String getAvatarColor() {
      return avatarColor;
    }

    public String getFirstName() {
      return firstName;
    }

    /**
     * Returns false both when isExternal is unset and when it is set to false.
     */
    public boolean getIsExternal() {
      return (((isExternal == null) ? false : isExternal));
    }

    public String getLargeImageUri() {
      return largeImageUri;
    }

    public String getLastName() {
      return lastName;
    }

    public String getSmallImageUri() {
      return smallImageUri;
    }

    public String getTenantId() {
      return tenantId;
    }

    public String getUserId() {
      return userId;
    }

    @Override
    public int hashCode() {
      // With every field null the result is 31^8 wrapped to int, which is -1807454463. Overflow is
      // expected here and harmless for hashing.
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
      result += ((isExternal != null) ? isExternal.hashCode() : 0);
      result *= 31;
      result += ((avatarColor != null) ? avatarColor.hashCode() : 0);
      return result;
    }

    public void setAvatarColor(String avatarColor) {
      this.avatarColor = avatarColor;
    }

    public void setFirstName(String firstName) {
      this.firstName = firstName;
    }

    public void setIsExternal(Boolean isExternal) {
      this.isExternal = isExternal;
    }

    public void setLargeImageUri(String largeImageUri) {
      this.largeImageUri = largeImageUri;
    }

    public void setLastName(String lastName) {
      this.lastName = lastName;
    }

    public void setSmallImageUri(String smallImageUri) {
      this.smallImageUri = smallImageUri;
    }

    public void setTenantId(String tenantId) {
      this.tenantId = tenantId;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }

    @Override
    public String toString() {
      // Null fields are printed as the text "null".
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
      resultBuilder.append(", isExternal=");
      resultBuilder.append(isExternal);
      resultBuilder.append("avatarColor=");
      resultBuilder.append(avatarColor);
      return resultBuilder.toString();
    }
  }
}
