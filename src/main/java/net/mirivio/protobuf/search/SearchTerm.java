/*
 * Holds one mutable search request: a Scope, the search text, a start and end time, and a
 * FilterConnector root. Every field is set independently through setters. equals compares all five
 * fields, and hashCode folds the same five fields in the same order, so equal requests always hash
 * alike. The nested Scope enum maps codes 1 to 10 onto constants, and fromValue returns null for
 * any other code.
 */
package net.mirivio.protobuf.search;

import java.io.Serializable;

import net.mirivio.protobuf.conversation.FilterConnector;

import unnamed.TextHelper;

public final class SearchTerm implements Serializable {

    private SearchTerm.Scope scope;

    private String searchTerm;

    /**
     * Both times are primitives and stay 0 until set, so an unset time compares equal to an
     * explicit 0.
     */
    private long startTime;

    private long endTime;

    private FilterConnector rootConnector;

    @Override
    public boolean equals(Object aThat) {
        if (this == aThat) {
            return true;
        }
        if (aThat == null || SearchTerm.class != aThat.getClass()) {
            return false;
        }
        SearchTerm that = (SearchTerm) aThat;

        // Scope constants are singletons, so reference comparison is enough, and two null scopes
        // match.
        if (this.scope != that.scope) {
            return false;
        }
        // The text comparison is case-sensitive, through String.equals, and two null strings
        // match.
        if (this.searchTerm != null ? !this.searchTerm.equals(that.searchTerm) : that.searchTerm != null) {
            return false;
        }
        if (this.startTime != that.startTime) {
            return false;
        }
        if (this.endTime != that.endTime) {
            return false;
        }
        // Delegates to FilterConnector.equals, and two null roots match.
        if (this.rootConnector != null ? !this.rootConnector.equals(that.rootConnector) : that.rootConnector != null) {
            return false;
        }

        return true;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public FilterConnector getRootConnector() {
        return this.rootConnector;
    }

    public SearchTerm.Scope getScope() {
        return this.scope;
    }

    public String getSearchTerm() {
        return this.searchTerm;
    }

    public long getStartTime() {
        return this.startTime;
    }

    @Override
    public int hashCode() {
        int result = 1;

        // Each step multiplies the running result by 31 before adding the next field's hash, and a
        // null field contributes 0.
        result = 31 * result + (this.scope != null ? this.scope.hashCode() : 0);
        result = 31 * result + (this.searchTerm != null ? this.searchTerm.hashCode() : 0);
        // Folds the long into an int by XOR-ing its high 32 bits into its low 32 bits. For
        // startTime = 1L << 32, the XOR gives (1L << 32) | 1, and the int cast keeps 1.
        result = 31 * result + (int) (this.startTime ^ this.startTime >>> 32);
        result = 31 * result + (int) (this.endTime ^ this.endTime >>> 32);
        result = 31 * result + (this.rootConnector != null ? this.rootConnector.hashCode() : 0);

        return result;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setRootConnector(FilterConnector rootConnector) {
        this.rootConnector = rootConnector;
    }

    public void setScope(SearchTerm.Scope scope) {
        this.scope = scope;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        StringBuilder serialized = TextHelper.newBuilder("SearchTerm{scope=");

        // The scope is printed by its constant name, or "null" when unset.
        serialized.append(this.scope).append(", ");
        serialized.append("searchTerm").append('=').append(this.searchTerm).append(", ");
        serialized.append("startTime").append('=').append(this.startTime).append(", ");
        serialized.append("endTime").append('=').append(this.endTime);
        // The root connector is rendered through its own toString, or "null" when unset.
        serialized.append("rootConnector").append('=').append(this.rootConnector);

        return serialized.toString();
    }

    public enum Scope {
        PEOPLE(1), MEMBERS(2), MESSAGES(3), FILES(4), SENT_BY(5), DATE(6), ALL(7), CONVERSATIONS(8), LABEL(
                9
        ), FILTER(
                10
        );

        /**
         * Integer code for the constant, returned by getValue.
         */
        private int value;

        private Scope(int value) {
            this.value = value;
        }

        /**
         * Inverse of getValue for codes 1 to 10. A code such as 0 or 11 leaves the switch and
         * returns null.
         */
        public static SearchTerm.Scope fromValue(int value) {
            switch (value) {
                case 1:
                    return SearchTerm.Scope.PEOPLE;
                case 2:
                    return SearchTerm.Scope.MEMBERS;
                case 3:
                    return SearchTerm.Scope.MESSAGES;
                case 4:
                    return SearchTerm.Scope.FILES;
                case 5:
                    return SearchTerm.Scope.SENT_BY;
                case 6:
                    return SearchTerm.Scope.DATE;
                case 7:
                    return SearchTerm.Scope.ALL;
                case 8:
                    return SearchTerm.Scope.CONVERSATIONS;
                case 9:
                    return SearchTerm.Scope.LABEL;
                case 10:
                    return SearchTerm.Scope.FILTER;
            }
            return null;
        }

        public int getValue() {
            return value;
        }
    }
}
