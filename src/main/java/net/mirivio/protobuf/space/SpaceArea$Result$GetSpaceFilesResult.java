package net.mirivio.protobuf.space;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

public final class SpaceArea$Result$GetSpaceFilesResult implements Serializable {
  /**
   * Starts as the immutable empty list. Adding to it throws, so assign a new list through
   * setDocuments.
   */
  private List<Spaces$Attachment> documents = Collections.emptyList();

  private String searchPointer;

  private Boolean hasMore;

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (SpaceArea$Result$GetSpaceFilesResult.class != obj.getClass())) {
      return false;
    }
    SpaceArea$Result$GetSpaceFilesResult rhs = ((SpaceArea$Result$GetSpaceFilesResult) obj);
    if (documents != null ? !documents.equals(rhs.documents) : rhs.documents != null) {
      return false;
    }
    if (searchPointer != null ? !searchPointer.equals(rhs.searchPointer) : rhs.searchPointer != null) {
      return false;
    }
    return hasMore != null ? hasMore.equals(rhs.hasMore) : rhs.hasMore == null;
  }

  public List<Spaces$Attachment> getDocuments() {
    return documents;
  }

  /**
   * An unset hasMore reads as false.
   */
  public boolean getHasMore() {
    return (((hasMore == null) ? false : hasMore));
  }

  public String getSearchPointer() {
    return searchPointer;
  }

  @Override
  public int hashCode() {
    // The default empty list hashes to 1, so a fresh instance hashes to (31 + 1) * 31 * 31 =
    // 30752.
    int result = 31 + ((documents != null) ? documents.hashCode() : 0);
    result *= 31;
    result += ((searchPointer != null) ? searchPointer.hashCode() : 0);
    result *= 31;
    result += ((hasMore != null) ? hasMore.hashCode() : 0);
    return result;
  }

  /**
   * Keeps the caller's list reference and accepts null. equals and hashCode both handle a null
   * list.
   */
  public void setDocuments(List<Spaces$Attachment> documents) {
    this.documents = documents;
  }

  public void setHasMore(Boolean hasMore) {
    this.hasMore = hasMore;
  }

  public void setSearchPointer(String searchPointer) {
    this.searchPointer = searchPointer;
  }

  @Override
  public String toString() {
    StringBuilder resultBuilder = TextHelper.newBuilderString("GetSpaceFilesResult{documents=");
    resultBuilder.append(documents);
    resultBuilder.append(", searchPointer=");
    resultBuilder.append(searchPointer);
    resultBuilder.append("hasMore=");
    resultBuilder.append(hasMore);
    return resultBuilder.toString();
  }
}
