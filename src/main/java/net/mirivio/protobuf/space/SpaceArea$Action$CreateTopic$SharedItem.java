package net.mirivio.protobuf.space;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Mutable value type. Equality and hash cover containerType, containerId and itemId, so changing
 * any of them while the object is in a hash set or is a map key breaks lookup.
 */
public final class SpaceArea$Action$CreateTopic$SharedItem implements Serializable {
  private String containerId;
  private ContainerType containerType;
  private String itemId;

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (SpaceArea$Action$CreateTopic$SharedItem.class != obj.getClass())) {
      return false;
    }
    SpaceArea$Action$CreateTopic$SharedItem rhs = ((SpaceArea$Action$CreateTopic$SharedItem) obj);
    if (containerType != rhs.containerType) {
      return false;
    }
    if (containerId != null ? !containerId.equals(rhs.containerId) : rhs.containerId != null) {
      return false;
    }
    return itemId != null ? itemId.equals(rhs.itemId) : rhs.itemId == null;
  }

  public String getContainerId() {
    return containerId;
  }

  public ContainerType getContainerType() {
    return containerType;
  }

  public String getItemId() {
    return itemId;
  }

  @Override
  public int hashCode() {
    // Null fields add 0. With all three null the result is 31, then 961, then 29791. An enum's
    // hash is identity-based, so this value can differ between runs.
    int result = 31 + ((containerType != null) ? containerType.hashCode() : 0);
    result *= 31;
    result += ((containerId != null) ? containerId.hashCode() : 0);
    result *= 31;
    result += ((itemId != null) ? itemId.hashCode() : 0);
    return result;
  }

  public void setContainerId(String containerId) {
    this.containerId = containerId;
  }

  public void setContainerType(ContainerType containerType) {
    this.containerType = containerType;
  }

  public void setItemId(String itemId) {
    this.itemId = itemId;
  }

  @Override
  public String toString() {
    StringBuilder resultBuilder = TextHelper.newBuilderString("SharedItem{containerType=");
    resultBuilder.append(containerType);
    resultBuilder.append(", containerId=");
    resultBuilder.append(containerId);
    resultBuilder.append("itemId=");
    resultBuilder.append(itemId);
    return resultBuilder.toString();
  }

  public enum ContainerType {
    SPACE(1),
    CONVERSATION(2);

    private int value;

    ContainerType(int value) {
      this.value = value;
    }

    /**
     * Maps by the declared number, not the ordinal. Any other number gives null.
     */
    public static ContainerType fromValue(int value) {
      switch (value) {
        case 1 : {
          return SPACE;
        }

        case 2 : {
          return CONVERSATION;
        }
      }
      return null;
    }

    public int getValue() {
      return value;
    }
  }
}
