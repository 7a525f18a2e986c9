package net.mirivio.protobuf.space;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Thirteen fields, all part of equals and hashCode. The two long times read 0 when unset, and
 * every other field is a nullable reference.
 */
public final class SpaceArea$Result$GetPendingParticipantsResult$Participant implements Serializable {
  private String avatarColor;

  private long creationTime;

  private String department;

  private String firstName;

  private String jobTitle;

  private String largeImageUri;

  private String lastName;

  private long modificationTime;

  private String reason;

  /**
   * role is compared by reference in equals, not with equals().
   */
  private Spaces$Participant$Role role;

  private String smallImageUri;

  private String tenantId;

  private String userId;

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (SpaceArea$Result$GetPendingParticipantsResult$Participant.class != obj.getClass())) {
      return false;
    }
    SpaceArea$Result$GetPendingParticipantsResult$Participant rhs = ((SpaceArea$Result$GetPendingParticipantsResult$Participant) obj);
    // Each nullable string matches only an equal string or another null.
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
    if (reason != null ? !reason.equals(rhs.reason) : rhs.reason != null) {
      return false;
    }
    if (jobTitle != null ? !jobTitle.equals(rhs.jobTitle) : rhs.jobTitle != null) {
      return false;
    }
    if (department != null ? !department.equals(rhs.department) : rhs.department != null) {
      return false;
    }
    if (modificationTime != rhs.modificationTime) {
      return false;
    }
    if (creationTime != rhs.creationTime) {
      return false;
    }
    // avatarColor is compared as a plain string, so any difference in case or format makes the
    // objects unequal.
    return avatarColor != null ? avatarColor.equals(rhs.avatarColor) : rhs.avatarColor == null;
  }

  public String getAvatarColor() {
    return avatarColor;
  }

  public long getCreationTime() {
    return creationTime;
  }

  public String getDepartment() {
    return department;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getJobTitle() {
    return jobTitle;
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

  public String getReason() {
    return reason;
  }

  public Spaces$Participant$Role getRole() {
    return role;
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
    // Adding or removing a field here without doing the same in equals breaks the rule that equal
    // objects hash alike.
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
    result += ((reason != null) ? reason.hashCode() : 0);
    result *= 31;
    result += ((jobTitle != null) ? jobTitle.hashCode() : 0);
    result *= 31;
    result += ((department != null) ? department.hashCode() : 0);
    result *= 31;
    // The high and low 32 bits are XORed, as Long.hashCode does. A time of 0 contributes 0, and so
    // does any value whose two halves are equal.
    result += ((int) (modificationTime ^ (modificationTime >>> 32L)));
    result *= 31;
    result += ((int) (creationTime ^ (creationTime >>> 32L)));
    result *= 31;
    result += ((avatarColor != null) ? avatarColor.hashCode() : 0);
    return result;
  }

  public void setAvatarColor(String avatarColor) {
    this.avatarColor = avatarColor;
  }

  public void setCreationTime(long creationTime) {
    this.creationTime = creationTime;
  }

  public void setDepartment(String department) {
    this.department = department;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setJobTitle(String jobTitle) {
    this.jobTitle = jobTitle;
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

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setRole(Spaces$Participant$Role role) {
    this.role = role;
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
    // Null strings print as "null", while the two times always print as numbers.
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
    resultBuilder.append(", reason=");
    resultBuilder.append(reason);
    resultBuilder.append(", jobTitle=");
    resultBuilder.append(jobTitle);
    resultBuilder.append(", department=");
    resultBuilder.append(department);
    resultBuilder.append(", modificationTime=");
    resultBuilder.append(modificationTime);
    resultBuilder.append(", creationTime=");
    resultBuilder.append(creationTime);
    resultBuilder.append("avatarColor=");
    resultBuilder.append(avatarColor);
    return resultBuilder.toString();
  }
}
