package net.mirivio.protobuf.space;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Mutable search request holding a scope, a free-text term and a time window as longs. All four
 * fields take part in equals and hashCode, so changing any field after using the object as a map
 * key makes it unreachable there.
 */
public final class Spaces$SpacesSearchTerm implements Serializable {
    /**
     * Codes run 1 to 7. No constant has code 0.
     */
    public enum SpacesScope {

        ALL(1),
        SPACES(2),
        TOPICBY(3),
        FILES(4),
        TAGS(5),
        LABEL(6),
        DATE(7);

        private int value;

        SpacesScope(int value) {
            this.value = value;
        }

        /**
         * Returns null for any code outside 1 to 7, including 0, so callers must check the result
         * before dereferencing it.
         */
        public static SpacesScope fromValue(int value) {
            switch (value) {
                case 1: return ALL;
                case 2: return SPACES;
                case 3: return TOPICBY;
                case 4: return FILES;
                case 5: return TAGS;
                case 6: return LABEL;
                case 7: return DATE;
            }
            return null;
        }

        public int getValue() {
            return this.value;
        }
    }

    private Spaces$SpacesSearchTerm.SpacesScope scope;
    private String searchTerm;
    private long startTime;
    private long endTime;

    public Spaces$SpacesSearchTerm.SpacesScope getScope() {
        return this.scope;
    }

    public void setScope(Spaces$SpacesSearchTerm.SpacesScope scope) {
        this.scope = scope;
    }

    public String getSearchTerm() {
        return this.searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if (o != null && Spaces$SpacesSearchTerm.class == o.getClass()) {
            Spaces$SpacesSearchTerm other = (Spaces$SpacesSearchTerm)o;
            return this.scope != other.scope ? false : (this.searchTerm != null?(!this.searchTerm.equals(other.searchTerm)?false:true) : other.searchTerm == null)
                    && this.startTime == other.startTime && this.endTime == other.endTime;
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 31 + (this.scope != null?this.scope.hashCode():0);
        result = result * 31 + (this.searchTerm != null?this.searchTerm.hashCode():0);
        // Folds the long into an int the same way Long.hashCode does. For example, startTime
        // 4294967297 has high word 1 and low word 1, so it contributes 1 ^ 1 = 0.
        result = result * 31 + (int)(this.startTime ^ this.startTime >>> 32);
        result = result * 31 + (int)(this.endTime ^ this.endTime >>> 32);
        return result;
    }

    public String toString() {
        StringBuilder b = TextHelper.newBuilderString("SpacesSearchTerm{scope=");
        b.append(this.scope);
        b.append(", searchTerm=").append(this.searchTerm);
        b.append(", startTime=").append(this.startTime);
        b.append("endTime=").append(this.endTime);
        return b.toString();
    }
}
