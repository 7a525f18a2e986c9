package net.mirivio.protobuf.space;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Mutable holder whose eleven fields all take part in equals and hashCode. Keep the two methods in
 * step when adding a field, or equal objects may hash differently.
 */
public final class SpaceArea$Result$AddParticipantsSearchResult$Participant implements Serializable {
  private String department;

  private String firstName;

  /**
   * Boolean fields stay null until set. The getters read null as false, but equals tells null and
   * FALSE apart, so two objects that look alike through the getters can still be unequal.
   */
  private Boolean hasSpacesPermission;

  private Boolean isExternal;

  private Boolean isMember;

  private String jobTitle;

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
    // This is an exact class match, not instanceof. The class is final, so no subclass instance
    // can ever be equal.
    if ((obj == null) || (SpaceArea$Result$AddParticipantsSearchResult$Participant.class != obj.getClass())) {
      return false;
    }
    SpaceArea$Result$AddParticipantsSearchResult$Participant rhs = ((SpaceArea$Result$AddParticipantsSearchResult$Participant) obj);
    // Fields are compared in turn and the first difference returns false. A null matches only
    // another null.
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
    if (jobTitle != null ? !jobTitle.equals(rhs.jobTitle) : rhs.jobTitle != null) {
      return false;
    }
    if (department != null ? !department.equals(rhs.department) : rhs.department != null) {
      return false;
    }
    if (isMember != null ? !isMember.equals(rhs.isMember) : rhs.isMember != null) {
      return false;
    }
    if (hasSpacesPermission != null ? !hasSpacesPermission.equals(rhs.hasSpacesPermission) : rhs.hasSpacesPermission != null) {
      return false;
    }
    return isExternal != null ? isExternal.equals(rhs.isExternal) : rhs.isExternal == null;
  }

  public String getDepartment() {
    return department;
  }

  public String getFirstName() {
    return firstName;
  }

  /**
   * Returns false both when the field is unset and when it is set to false.
   */
  public boolean getHasSpacesPermission() {
    return (((hasSpacesPermission == null) ? false : hasSpacesPermission));
  }

  public boolean getIsExternal() {
    return (((isExternal == null) ? false : isExternal));
  }

  public boolean getIsMember() {
    return (((isMember == null) ? false : isMember));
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
    // Each step multiplies by 31 and adds the next field's hash, with null giving 0. Reordering
    // the fields changes every hash value, and int overflow wraps silently.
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
    result += ((jobTitle != null) ? jobTitle.hashCode() : 0);
    result *= 31;
    result += ((department != null) ? department.hashCode() : 0);
    result *= 31;
    result += ((isMember != null) ? isMember.hashCode() : 0);
    result *= 31;
    result += ((hasSpacesPermission != null) ? hasSpacesPermission.hashCode() : 0);
    result *= 31;
    result += ((isExternal != null) ? isExternal.hashCode() : 0);
    return result;
  }

  public void setDepartment(String department) {
    this.department = department;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setHasSpacesPermission(Boolean hasSpacesPermission) {
    this.hasSpacesPermission = hasSpacesPermission;
  }

  public void setIsExternal(Boolean isExternal) {
    this.isExternal = isExternal;
  }

  public void setIsMember(Boolean isMember) {
    this.isMember = isMember;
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
    resultBuilder.append(", jobTitle=");
    resultBuilder.append(jobTitle);
    resultBuilder.append(", department=");
    resultBuilder.append(department);
    resultBuilder.append(", isMember=");
    resultBuilder.append(isMember);
    resultBuilder.append(", hasSpacesPermission=");
    resultBuilder.append(hasSpacesPermission);
    resultBuilder.append("isExternal=");
    resultBuilder.append(isExternal);
    return resultBuilder.toString();
  }
}
