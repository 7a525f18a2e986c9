package net.mirivio.protobuf.system;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * The value is a String for every name, including the size and flag properties, so reading a
 * number from it needs parsing.
 */
public final class SystemArea$Result$GetGlobalPropertiesResult$PropertyResult implements Serializable {
  private SystemArea$Action$GetGlobalProperty$PropertyName name;
  private String value;

  public SystemArea$Action$GetGlobalProperty$PropertyName getName() {
    return this.name;
  }

  public void setName(SystemArea$Action$GetGlobalProperty$PropertyName name) {
    this.name = name;
  }

  public String getValue() {
    return this.value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o != null && SystemArea$Result$GetGlobalPropertiesResult$PropertyResult.class == o.getClass()) {
      SystemArea$Result$GetGlobalPropertiesResult$PropertyResult other = (SystemArea$Result$GetGlobalPropertiesResult$PropertyResult) o;
      // Names compare by identity, which is exact for enum constants. A null value equals only
      // another null value.
      return this.name != other.name ? false :
          (this.value != null ? this.value.equals(other.value) : other.value == null);
    } else {
      return false;
    }
  }

  public int hashCode() {
    // Enum hashCode is identity-based, so this hash can differ between JVM runs and should not be
    // persisted.
    int result = 31 + (this.name != null ? this.name.hashCode() : 0);
    result = result * 31 + (this.value != null ? this.value.hashCode() : 0);
    return result;
  }

  public String toString() {
    StringBuilder b = TextHelper.newBuilderString("PropertyResult{name=");
    b.append(this.name);
    b.append("value=").append(this.value);
    return b.toString();
  }
}
