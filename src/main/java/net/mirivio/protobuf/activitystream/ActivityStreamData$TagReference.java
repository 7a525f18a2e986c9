package net.mirivio.protobuf.activitystream;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Wraps one tag string. Equality and hash depend only on that string, with null equal to null.
 */
public final class ActivityStreamData$TagReference implements Serializable {

    private String tag;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class c0 = o.getClass();
            Class c1 = ActivityStreamData$TagReference.class;
            if (c1 == c0) {
                ActivityStreamData$TagReference other = (ActivityStreamData$TagReference) o;
                String tag = this.tag;
                String otherTag = other.tag;
                return tag != null ? tag.equals(otherTag) : otherTag == null;
            }
        }
        return false;
    }

    public String getTag() {
        return this.tag;
    }

    public int hashCode() {
        String tag = this.tag;
        // A null tag hashes to 31; the tag "a" gives 31 + 97 = 128.
        return 31 + (tag != null ? tag.hashCode() : 0);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String toString() {
        return TextHelper.newBuilderString("TagReference{tag=").append(this.tag)
                .toString();
    }
}
