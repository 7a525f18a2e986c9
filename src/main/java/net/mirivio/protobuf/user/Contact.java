/*
 * Holds one contact's identity, naming, tenant, avatar and presence data, along with its phone
 * numbers and email addresses, as a mutable, serializable value object. It is filled field by
 * field through setters after the no-argument constructor, which leaves both lists empty and every
 * other field null. equals, hashCode and toString each walk all eleven fields in the same
 * declaration order. Two contacts are therefore equal only when every field matches, including the
 * contents and order of both lists.
 */
package net.mirivio.protobuf.user;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

public final class Contact implements Serializable {
  private String userId;
  private String firstName;
  private String lastName;
  private String displayName;
  private String tenantId;
  /**
   * Boxed so that unset (null) stays distinct from false in equals and hashCode;
   * getIsExchangeContact hides that difference.
   */
  private Boolean isExchangeContact;
  private List<PhoneNumber> phoneNumbers;
  private List<EmailAddress> emailAddresses;
  private String avatar;
  private UserPresenceState userPresenceState;
  private String avatarColor;

  /**
   * Empty immutable lists keep the list getters from returning null on a fresh instance. To add
   * numbers or addresses, pass a new list through the setters, because adding to these lists
   * throws UnsupportedOperationException.
   */
  public Contact() {
    this.phoneNumbers = Collections.emptyList();
    this.emailAddresses = Collections.emptyList();
  }

  public String getUserId() {
    return this.userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getFirstName() {
    return this.firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return this.lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getDisplayName() {
    return this.displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public String getTenantId() {
    return this.tenantId;
  }

  public void setTenantId(String tenantId) {
    this.tenantId = tenantId;
  }

  /**
   * Returns false both when the flag was never set and when it was set to false.
   */
  public boolean getIsExchangeContact() {
    return this.isExchangeContact == null ? false : this.isExchangeContact.booleanValue();
  }

  public void setIsExchangeContact(Boolean isExchangeContact) {
    this.isExchangeContact = isExchangeContact;
  }

  /**
   * Returns the stored reference rather than a copy, so the caller and this object share one list.
   */
  public List<PhoneNumber> getPhoneNumbers() {
    return this.phoneNumbers;
  }

  public void setPhoneNumbers(List<PhoneNumber> phoneNumbers) {
    this.phoneNumbers = phoneNumbers;
  }

  public List<EmailAddress> getEmailAddresses() {
    return this.emailAddresses;
  }

  public void setEmailAddresses(List<EmailAddress> emailAddresses) {
    this.emailAddresses = emailAddresses;
  }

  public String getAvatar() {
    return this.avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public UserPresenceState getUserPresenceState() {
    return this.userPresenceState;
  }

  public void setUserPresenceState(UserPresenceState userPresenceState) {
    this.userPresenceState = userPresenceState;
  }

  public String getAvatarColor() {
    return this.avatarColor;
  }

  public void setAvatarColor(String avatarColor) {
    this.avatarColor = avatarColor;
  }

  /**
   * Accepts only an object of exactly this class, then compares fields one by one and returns
   * false at the first mismatch; a null field matches only another null.
   */
  public boolean equals(Object o) {
    if(this == o) {
      return true;
    } else if (o != null && Contact.class == o.getClass()) {
      Contact other = (Contact)o;
      if (this.userId != null ? !this.userId.equals(other.userId) : other.userId != null) {
        return false;
      }
      if (this.firstName != null ? !this.firstName.equals(other.firstName) : other.firstName != null) {
        return false;
      }
      if (this.lastName != null ? !this.lastName.equals(other.lastName) : other.lastName != null) {
        return false;
      }
      if (this.displayName != null ? !this.displayName.equals(other.displayName) : other.displayName != null) {
        return false;
      }
      if (this.tenantId != null ? !this.tenantId.equals(other.tenantId) : other.tenantId != null) {
        return false;
      }
      if (this.isExchangeContact != null ? !this.isExchangeContact.equals(other.isExchangeContact) : other.isExchangeContact != null) {
        return false;
      }
      // List.equals compares element by element in order using the element types' own equals, so
      // the same entries in a different order make the contacts unequal.
      if (this.phoneNumbers != null ? !this.phoneNumbers.equals(other.phoneNumbers) : other.phoneNumbers != null) {
        return false;
      }
      if (this.emailAddresses != null ? !this.emailAddresses.equals(other.emailAddresses) : other.emailAddresses != null) {
        return false;
      }
      if (this.avatar != null ? !this.avatar.equals(other.avatar) : other.avatar != null) {
        return false;
      }
      if (this.userPresenceState != null ? !this.userPresenceState.equals(other.userPresenceState) : other.userPresenceState != null) {
        return false;
      }
      return this.avatarColor != null ? this.avatarColor.equals(other.avatarColor) : other.avatarColor == null;
    } else {
      return false;
    }
  }

  /**
   * Combines the same eleven fields as equals with the multiply-by-31 scheme, counting null as
   * zero; on a fresh instance each empty list contributes 1, because an empty List hashes to 1.
   */
  public int hashCode() {
    int result = 31 + (this.userId != null?this.userId.hashCode():0);
    result = result * 31 + (this.firstName != null?this.firstName.hashCode():0);
    result = result * 31 + (this.lastName != null?this.lastName.hashCode():0);
    result = result * 31 + (this.displayName != null?this.displayName.hashCode():0);
    result = result * 31 + (this.tenantId != null?this.tenantId.hashCode():0);
    result = result * 31 + (this.isExchangeContact != null?this.isExchangeContact.hashCode():0);
    result = result * 31 + (this.phoneNumbers != null?this.phoneNumbers.hashCode():0);
    result = result * 31 + (this.emailAddresses != null?this.emailAddresses.hashCode():0);
    result = result * 31 + (this.avatar != null?this.avatar.hashCode():0);
    result = result * 31 + (this.userPresenceState != null?this.userPresenceState.hashCode():0);
    result = result * 31 + (this.avatarColor != null?this.avatarColor.hashCode():0);
    return result;
  }

  /**
   * Starts from the builder that TextHelper.newBuilderString returns for the class prefix and
   * appends the fields comma-separated in declaration order; lists and presence print through
   * their own toString.
   */
  public String toString() {
    StringBuilder b = TextHelper.newBuilderString("Contact{userId=");
    b.append(this.userId);
    b.append(", firstName=").append(this.firstName);
    b.append(", lastName=").append(this.lastName);
    b.append(", displayName=").append(this.displayName);
    b.append(", tenantId=").append(this.tenantId);
    b.append(", isExchangeContact=").append(this.isExchangeContact);
    b.append(", phoneNumbers=").append(this.phoneNumbers);
    b.append(", emailAddresses=").append(this.emailAddresses);
    b.append(", avatar=").append(this.avatar);
    b.append(", userPresenceState=").append(this.userPresenceState);
    b.append(", avatarColor=").append(this.avatarColor);
    return b.toString();
  }
}
