package net.mirivio.protobuf.space;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Five string fields, all nullable and all part of equals and hashCode. Two instances with every
 * field null are equal.
 */
public final class SpaceArea$Result$GetLikesResult$Participant implements Serializable {
  private String firstName;

  private String largeImageUri;

  private String lastName;

  private String smallImageUri;

  private String userId;

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (SpaceArea$Result$GetLikesResult$Participant.class != obj.getClass())) {
      return false;
    }
    // The cast cannot fail after the exact class check above.
    SpaceArea$Result$GetLikesResult$Participant rhs = ((SpaceArea$Result$GetLikesResult$Participant) obj);
    if (userId != null ? !userId.equals(rhs.userId) : rhs.userId != null) {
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
    return largeImageUri != null ? largeImageUri.equals(rhs.largeImageUri) : rhs.largeImageUri == null;
  }

  public String getFirstName() {
    return firstName;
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

  public String getUserId() {
    return userId;
  }

  @Override
  public int hashCode() {
    // With all fields null the result goes 31, 961, 29791, 923521 and finally 28629151.
    int result = 31 + ((userId != null) ? userId.hashCode() : 0);
    result *= 31;
    result += ((firstName != null) ? firstName.hashCode() : 0);
    result *= 31;
    result += ((lastName != null) ? lastName.hashCode() : 0);
    result *= 31;
    result += ((smallImageUri != null) ? smallImageUri.hashCode() : 0);
    result *= 31;
    result += ((largeImageUri != null) ? largeImageUri.hashCode() : 0);
    return result;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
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

  public void setUserId(String userId) {
    this.userId = userId;
  }

  @Override
  public String toString() {
    // Null fields are printed as the text "null".
    StringBuilder resultBuilder = TextHelper.newBuilderString("Participant{userId=");
    resultBuilder.append(userId);
    resultBuilder.append(", firstName=");
    resultBuilder.append(firstName);
    resultBuilder.append(", lastName=");
    resultBuilder.append(lastName);
    resultBuilder.append(", smallImageUri=");
    resultBuilder.append(smallImageUri);
    resultBuilder.append("largeImageUri=");
    resultBuilder.append(largeImageUri);
    return resultBuilder.toString();
  }
}
