/*
 * Models one node of a filter expression: a boolean connector, AND or OR, joining a list of
 * conditions and a list of child FilterConnector nodes, so nodes nest into a tree. Equality and
 * hashing walk the whole tree, since List.equals and List.hashCode call each element's own methods
 * on every nested connector.
 */
package net.mirivio.protobuf.conversation;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

public final class FilterConnector implements Serializable {

    public static enum BoolConnector {
        AND(1),
        OR(2);

        private int value;

        private BoolConnector(int value) {
            this.value = value;
        }

        /**
         * Codes other than 1 and 2 return null, so a node built from an unknown code has no
         * connector.
         */
        public static BoolConnector fromValue(int value) {
            switch (value) {
                case 1:
                    return AND;

                case 2:
                    return OR;

                default:
                    return null;
            }
        }

        public int getValue() {
            return value;
        }
    }

    private BoolConnector boolConnector;
    /**
     * Both lists start as the shared immutable empty list, so adding to what a getter returns
     * before a setter has run throws UnsupportedOperationException. The setters keep whatever list
     * reference they are given, including null.
     */
    private List<?> conditions = Collections.emptyList();
    private List<FilterConnector> connectors = Collections.emptyList();

    public BoolConnector getBoolConnector() {
        return boolConnector;
    }

    public List<?> getConditions() {
        return conditions;
    }

    public List<FilterConnector> getConnectors() {
        return connectors;
    }

    public void setBoolConnector(BoolConnector boolConnector) {
        this.boolConnector = boolConnector;
    }

    public void setConditions(List<?> conditions) {
        this.conditions = conditions;
    }

    public void setConnectors(List<FilterConnector> connectors) {
        this.connectors = connectors;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (FilterConnector.class != obj.getClass()) {
            return false;
        } else {
            FilterConnector filterConnector = (FilterConnector)obj;
            if (conditions != null ? !conditions.equals(filterConnector.conditions) : filterConnector.conditions != null) {
                return false;
            } else if (connectors != null ? !connectors.equals(filterConnector.connectors) : filterConnector.connectors != null) {
                return false;
            } else {
                // Enum constants are singletons, so comparing references decides equality, and two
                // null connectors match.
                return !(boolConnector != filterConnector.boolConnector);
            }
        }
    }

    @Override
    public int hashCode() {
        // Example with both lists still empty and no connector set: an empty list hashes to 1, so
        // 31 + 1 = 32, then 31 * 32 + 1 = 993, then 31 * 993 + 0 = 30783.
        int result = 31 + (conditions != null ? conditions.hashCode() : 0);
        result = 31 * result + (connectors != null ? connectors.hashCode() : 0);
        return 31 * result + (boolConnector != null ? boolConnector.hashCode() : 0);
    }

    @Override
    public String toString() {
        return TextHelper.newStringBuilder("FilterConnector{conditions=")
                .append(conditions)
                .append(", connectors=")
                .append(connectors)
                .append("boolConnector=")
                .append(boolConnector)
                .toString();
    }
}
