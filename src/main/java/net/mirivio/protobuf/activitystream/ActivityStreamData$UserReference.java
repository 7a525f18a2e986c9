package net.mirivio.protobuf.activitystream;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Identifies a user by id alone and serves as removingUser and decliningUser in the system
 * payloads. Two references with the same id, or both null, are equal.
 */
public final class ActivityStreamData$UserReference implements Serializable {

    private String userId;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class c0 = o.getClass();
            Class c1 = ActivityStreamData$UserReference.class;
            if (c1 == c0) {
                ActivityStreamData$UserReference other = (ActivityStreamData$UserReference) o;
                String userId = this.userId;
                String otherUserId = other.userId;
                return userId != null ? userId.equals(otherUserId) : otherUserId == null;
            }
        }
        return false;
    }

    public String getUserId() {
        return this.userId;
    }

    public int hashCode() {
        String userId = this.userId;
        // A null id hashes to 31, so every null-id reference lands in the same bucket.
        return 31 + (userId != null ? userId.hashCode() : 0);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String toString() {
        return TextHelper.newBuilderString("UserReference{userId=").append(this.userId)
                .toString();
    }
}
