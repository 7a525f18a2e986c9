package net.mirivio.protobuf.space;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Four fields, all in equals and hashCode. position and pinnedTime are primitives that read 0 when
 * never set.
 */
public final class SpaceArea$Result$GetPinnedTopicsResult$Topic implements Serializable {
  private long pinnedTime;

  private int position;

  private String subject;

  private String topicId;

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (SpaceArea$Result$GetPinnedTopicsResult$Topic.class != obj.getClass())) {
      return false;
    }
    SpaceArea$Result$GetPinnedTopicsResult$Topic rhs = ((SpaceArea$Result$GetPinnedTopicsResult$Topic) obj);
    if (topicId != null ? !topicId.equals(rhs.topicId) : rhs.topicId != null) {
      return false;
    }
    if (subject != null ? !subject.equals(rhs.subject) : rhs.subject != null) {
      return false;
    }
    if (position != rhs.position) {
      return false;
    }
    return pinnedTime == rhs.pinnedTime;
  }

  public long getPinnedTime() {
    return pinnedTime;
  }

  public int getPosition() {
    return position;
  }

  public String getSubject() {
    return subject;
  }

  public String getTopicId() {
    return topicId;
  }

  @Override
  public int hashCode() {
    int result = 31 + ((topicId != null) ? topicId.hashCode() : 0);
    result *= 31;
    result += ((subject != null) ? subject.hashCode() : 0);
    result *= 31;
    // position is added as it is, so negative values still work and overflow just wraps.
    result += position;
    result *= 31;
    // A pinnedTime of 5 adds 5, while 2^32 adds 1, because the high half is XORed into the low
    // half.
    result += ((int) (pinnedTime ^ (pinnedTime >>> 32L)));
    return result;
  }

  public void setPinnedTime(long pinnedTime) {
    this.pinnedTime = pinnedTime;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public void setTopicId(String topicId) {
    this.topicId = topicId;
  }

  @Override
  public String toString() {
    StringBuilder resultBuilder = TextHelper.newBuilderString("Topic{topicId=");
    resultBuilder.append(topicId);
    resultBuilder.append(", subject=");
    resultBuilder.append(subject);
    resultBuilder.append(", position=");
    resultBuilder.append(position);
    resultBuilder.append("pinnedTime=");
    resultBuilder.append(pinnedTime);
    return resultBuilder.toString();
  }
}
