package net.mirivio.protobuf.space;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

/**
 * Holds items plus hasMore and searchPointer, all compared in equals and hashed in hashCode.
 */
public final class SpaceArea$Result$GetFlaggedItemsResult implements Serializable {
  /**
   * Collections.emptyList is immutable, so adding to the default throws
   * UnsupportedOperationException. Replace the list through setItems instead.
   */
  private List<FlaggedItemResult> items = Collections.emptyList();

  private Boolean hasMore;

  private String searchPointer;

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (SpaceArea$Result$GetFlaggedItemsResult.class != obj.getClass())) {
      return false;
    }
    SpaceArea$Result$GetFlaggedItemsResult rhs = ((SpaceArea$Result$GetFlaggedItemsResult) obj);
    if (items != null ? !items.equals(rhs.items) : rhs.items != null) {
      return false;
    }
    if (hasMore != null ? !hasMore.equals(rhs.hasMore) : rhs.hasMore != null) {
      return false;
    }
    return searchPointer != null ? searchPointer.equals(rhs.searchPointer) : rhs.searchPointer == null;
  }

  /**
   * An unset hasMore reads as false.
   */
  public boolean getHasMore() {
    return (((hasMore == null) ? false : hasMore));
  }

  public List<FlaggedItemResult> getItems() {
    return items;
  }

  public String getSearchPointer() {
    return searchPointer;
  }

  @Override
  public int hashCode() {
    // With defaults, the empty list hashes to 1. The result is 31 + 1 = 32, times 31 is 992, and
    // times 31 again is 30752.
    int result = 31 + ((items != null) ? items.hashCode() : 0);
    result *= 31;
    result += ((hasMore != null) ? hasMore.hashCode() : 0);
    result *= 31;
    result += ((searchPointer != null) ? searchPointer.hashCode() : 0);
    return result;
  }

  public void setHasMore(Boolean hasMore) {
    this.hasMore = hasMore;
  }

  /**
   * Stores the caller's list itself, and null is accepted. Later changes to that list alter this
   * object's equals and hashCode.
   */
  public void setItems(List<FlaggedItemResult> items) {
    this.items = items;
  }

  public void setSearchPointer(String searchPointer) {
    this.searchPointer = searchPointer;
  }

  @Override
  public String toString() {
    StringBuilder resultBuilder = TextHelper.newBuilderString("GetFlaggedItemsResult{items=");
    resultBuilder.append(items);
    resultBuilder.append(", hasMore=");
    resultBuilder.append(hasMore);
    resultBuilder.append("searchPointer=");
    resultBuilder.append(searchPointer);
    return resultBuilder.toString();
  }

  /**
   * Nested entry of the result. All three references may be null, and equals treats two nulls as a
   * match.
   */
  public static final class FlaggedItemResult implements Serializable {
    private Spaces$Space space;

    private Spaces$SpaceItem item;

    private Spaces$SpaceItem parentTopic;

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if ((obj == null) || (FlaggedItemResult.class != obj.getClass())) {
        return false;
      }
      FlaggedItemResult rhs = ((FlaggedItemResult) obj);
      if (space != null ? !space.equals(rhs.space) : rhs.space != null) {
        return false;
      }
      if (item != null ? !item.equals(rhs.item) : rhs.item != null) {
        return false;
      }
      return parentTopic != null ? parentTopic.equals(rhs.parentTopic) : rhs.parentTopic == null;
    }

    public Spaces$SpaceItem getItem() {
      return item;
    }

    public Spaces$SpaceItem getParentTopic() {
      return parentTopic;
    }

    public Spaces$Space getSpace() {
      return space;
    }

    @Override
    public int hashCode() {
      int result = 31 + ((space != null) ? space.hashCode() : 0);
      result *= 31;
      result += ((item != null) ? item.hashCode() : 0);
      result *= 31;
      result += ((parentTopic != null) ? parentTopic.hashCode() : 0);
      return result;
    }

    public void setItem(Spaces$SpaceItem item) {
      this.item = item;
    }

    public void setParentTopic(Spaces$SpaceItem parentTopic) {
      this.parentTopic = parentTopic;
    }

    public void setSpace(Spaces$Space space) {
      this.space = space;
    }

    @Override
    public String toString() {
      StringBuilder resultBuilder = TextHelper.newBuilderString("FlaggedItemResult{space=");
      resultBuilder.append(space);
      resultBuilder.append(", item=");
      resultBuilder.append(item);
      resultBuilder.append("parentTopic=");
      resultBuilder.append(parentTopic);
      return resultBuilder.toString();
    }
  }
}
