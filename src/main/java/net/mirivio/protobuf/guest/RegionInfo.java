/*
 * Describes one region by id, display name, a list of country strings and a nullable default flag,
 * as a mutable serializable value. The flag stays three-state inside while getIsDefault reports it
 * as a plain boolean, and equals, hashCode and toString each use all four fields.
 */
package net.mirivio.protobuf.guest;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

public final class RegionInfo implements Serializable {

  private List<String> countries = Collections.emptyList();
  private String displayName;
  private String id;
  /**
   * Null means unset; equals and hashCode treat null, true and false as three distinct values.
   */
  private Boolean isDefault;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || RegionInfo.class != o.getClass()) {
      return false;
    }
    RegionInfo RegionInfo = (RegionInfo) o;
    if (id != null ? !id.equals(RegionInfo.id) : RegionInfo.id != null) {
      return false;
    }
    // A null flag and a false flag both read as false through getIsDefault, yet they make the two
    // objects unequal here.
    if (isDefault != null ? !isDefault.equals(RegionInfo.isDefault) : RegionInfo.isDefault != null) {
      return false;
    }
    if (countries != null ? !countries.equals(RegionInfo.countries) : RegionInfo.countries != null) {
      return false;
    }
    if (displayName != null ? !displayName.equals(RegionInfo.displayName) : RegionInfo.displayName != null) {
      return false;
    }
    return true;
    }

  public List<String> getCountries() {
    return this.countries;
  }

  public String getDisplayName() {
    return this.displayName;
  }

  public String getId() {
    return this.id;
  }

  public boolean getIsDefault() {
    // Unboxes with null mapped to false, so the unset flag never raises a NullPointerException for
    // callers.
    return this.isDefault == null ? false : this.isDefault;
  }

  @Override
  public int hashCode() {
    int result = 31 + (id != null ? id.hashCode() : 0);
    // Boolean.hashCode gives 1231 for true and 1237 for false; with a null id and a true flag this
    // step yields 31*31+1231 = 2192.
    result = 31 * result + (isDefault != null ? isDefault.hashCode() : 0);
    result = 31 * result + (countries != null ? countries.hashCode() : 0);
    result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
    return result;
  }

  public void setCountries(List<String> countries) {
    this.countries = countries;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIsDefault(Boolean isDefault) {
    this.isDefault = isDefault;
  }

  @Override
  public String toString() {
    StringBuilder builder = TextHelper.newBuilderString("RegionInfo{");
    builder.append("id=").append(id);
    builder.append(", isDefault=").append(isDefault);
    builder.append(", countries=").append(countries);
    builder.append("displayName=").append(displayName);
    return builder.toString();
  }
}
