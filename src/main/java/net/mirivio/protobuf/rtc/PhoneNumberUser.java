/*
 * Carries a participant's two number strings, display name, resolved user id and a connector data
 * string as a mutable serializable value. All five fields are plain strings compared exactly, and
 * equals, hashCode and toString visit them in the same order, starting with phoneNumber.
 */
package net.mirivio.protobuf.rtc;

import java.io.Serializable;

import unnamed.TextHelper;

public final class PhoneNumberUser implements Serializable {

  private String displayName;
  /**
   * Stored separately from phoneNumber with no conversion between the two, so setting one leaves
   * the other unchanged.
   */
  private String fullyQualifiedNumber;
  private String phoneNumber;
  private String resolvedUserId;
  private String telephonyConnectorData;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || PhoneNumberUser.class != o.getClass()) {
      return false;
    }
    PhoneNumberUser PhoneNumberUser = (PhoneNumberUser) o;
    // Comparison is exact String.equals with no number normalization, so two spellings of one
    // number, such as with and without spaces, make the objects unequal; null matches only null.
    if (phoneNumber != null ? !phoneNumber.equals(PhoneNumberUser.phoneNumber) : PhoneNumberUser.phoneNumber != null) {
      return false;
    }
    if (displayName != null ? !displayName.equals(PhoneNumberUser.displayName) : PhoneNumberUser.displayName != null) {
      return false;
    }
    if (resolvedUserId != null ? !resolvedUserId.equals(PhoneNumberUser.resolvedUserId) : PhoneNumberUser.resolvedUserId != null) {
      return false;
    }
    if (fullyQualifiedNumber != null ? !fullyQualifiedNumber.equals(PhoneNumberUser.fullyQualifiedNumber) : PhoneNumberUser.fullyQualifiedNumber != null) {
      return false;
    }
    if (telephonyConnectorData != null ? !telephonyConnectorData.equals(PhoneNumberUser.telephonyConnectorData) : PhoneNumberUser.telephonyConnectorData != null) {
      return false;
    }
    return true;
    }

  public String getDisplayName() {
    return this.displayName;
  }

  public String getFullyQualifiedNumber() {
    return this.fullyQualifiedNumber;
  }

  public String getPhoneNumber() {
    return this.phoneNumber;
  }

  /**
   * Null until set; nothing in this class derives it from the numbers.
   */
  public String getResolvedUserId() {
    return this.resolvedUserId;
  }

  public String getTelephonyConnectorData() {
    return this.telephonyConnectorData;
  }

  @Override
  public int hashCode() {
    // For phoneNumber "1" (hash 49) with every other field null, result runs 80, 2480, 76880,
    // 2383280, then 73881680; a null phoneNumber starts the chain at 31 instead.
    int result = 31 + (phoneNumber != null ? phoneNumber.hashCode() : 0);
    result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
    result = 31 * result + (resolvedUserId != null ? resolvedUserId.hashCode() : 0);
    result = 31 * result + (fullyQualifiedNumber != null ? fullyQualifiedNumber.hashCode() : 0);
    result = 31 * result + (telephonyConnectorData != null ? telephonyConnectorData.hashCode() : 0);
    return result;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setFullyQualifiedNumber(String fullyQualifiedNumber) {
    this.fullyQualifiedNumber = fullyQualifiedNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setResolvedUserId(String resolvedUserId) {
    this.resolvedUserId = resolvedUserId;
  }

  /**
   * No validation or parsing happens here; the string is kept and compared exactly as given.
   */
  public void setTelephonyConnectorData(String telephonyConnectorData) {
    this.telephonyConnectorData = telephonyConnectorData;
  }

  @Override
  public String toString() {
    StringBuilder builder = TextHelper.newBuilderString("PhoneNumberUser{");
    builder.append("phoneNumber=").append(phoneNumber);
    builder.append(", displayName=").append(displayName);
    builder.append(", resolvedUserId=").append(resolvedUserId);
    builder.append(", fullyQualifiedNumber=").append(fullyQualifiedNumber);
    builder.append("telephonyConnectorData=").append(telephonyConnectorData);
    return builder.toString();
  }
}
