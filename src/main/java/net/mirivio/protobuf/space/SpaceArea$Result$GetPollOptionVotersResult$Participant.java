package net.mirivio.protobuf.space;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Has the same five nullable string fields as the other participant types, but equals demands the
 * exact class. It is therefore never equal to those types, even with identical values.
 */
public final class SpaceArea$Result$GetPollOptionVotersResult$Participant implements Serializable {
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
    if ((obj == null) || (SpaceArea$Result$GetPollOptionVotersResult$Participant.class != obj.getClass())) {
      return false;
    }
    SpaceArea$Result$GetPollOptionVotersResult$Participant rhs = ((SpaceArea$Result$GetPollOptionVotersResult$Participant) obj);
    // userId is compared first, but all five fields must match. Matching ids alone are not enough.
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
    // With every field null the hash is 28629151. With only userId set it is (31 +
    // userId.hashCode()) times 923521, wrapped to int.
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
    // Null fields are printed as "null".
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
