/*
 * Holds five form descriptors (three string keys, a title and an untyped control list) as a
 * mutable serializable value, filled through setters and read through getters. Equality, hashing
 * and the text form all walk the same fields in the same order, so a field added to one of them
 * must be added to all three to keep equal objects hashing alike.
 */
package net.mirivio.protobuf.cpaas;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

public final class FormMetaData implements Serializable {

  private String id;
  private String integrationKey;
  private String thirdpartyId;
  private String title;
  /**
   * Starts as the shared immutable empty list, so adding through getControls throws
   * UnsupportedOperationException until setControls supplies a modifiable list.
   */
  private List<?> controls = Collections.emptyList();

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The exact class match means only FormMetaData instances can be equal; controls is then
    // compared with List.equals, element by element in order, whatever the list implementation.
    if (o == null || FormMetaData.class != o.getClass()) {
      return false;
    }
    FormMetaData FormMetaData = (FormMetaData) o;
    if (id != null ? !id.equals(FormMetaData.id) : FormMetaData.id != null) {
      return false;
    }
    if (title != null ? !title.equals(FormMetaData.title) : FormMetaData.title != null) {
      return false;
    }
    if (integrationKey != null ? !integrationKey.equals(FormMetaData.integrationKey) : FormMetaData.integrationKey != null) {
      return false;
    }
    if (thirdpartyId != null ? !thirdpartyId.equals(FormMetaData.thirdpartyId) : FormMetaData.thirdpartyId != null) {
      return false;
    }
    if (controls != null ? !controls.equals(FormMetaData.controls) : FormMetaData.controls != null) {
      return false;
    }
    return true;
    }

  /**
   * Returns the stored reference, so changing its contents also changes the equals and hashCode
   * results of this object.
   */
  public List<?> getControls() {
    return this.controls;
  }

  public String getId() {
    return this.id;
  }

  public String getIntegrationKey() {
    return this.integrationKey;
  }

  public String getThirdpartyId() {
    return this.thirdpartyId;
  }

  public String getTitle() {
    return this.title;
  }

  @Override
  public int hashCode() {
    // Null fields add 0. A fresh instance has null strings and an empty list hashing to 1, so
    // result runs 31, 961, 29791, 923521, then 31*923521+1 = 28629152.
    int result = 31 + (id != null ? id.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (integrationKey != null ? integrationKey.hashCode() : 0);
    result = 31 * result + (thirdpartyId != null ? thirdpartyId.hashCode() : 0);
    result = 31 * result + (controls != null ? controls.hashCode() : 0);
    return result;
  }

  public void setControls(List<?> controls) {
    this.controls = controls;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIntegrationKey(String integrationKey) {
    this.integrationKey = integrationKey;
  }

  public void setThirdpartyId(String thirdpartyId) {
    this.thirdpartyId = thirdpartyId;
  }
  
  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public String toString() {
    StringBuilder builder = TextHelper.newBuilderString("FormMetaData{");
    builder.append("id=").append(id);
    builder.append(", title=").append(title);
    builder.append(", integrationKey=").append(integrationKey);
    builder.append(", thirdpartyId=").append(thirdpartyId);
    builder.append("controls=").append(controls);
    return builder.toString();
  }
}
