/*
 * Stores a label as an identifier and a value, both strings, in a mutable serializable bean. Its
 * equals and hashCode compare the two fields, and two nulls count as matching values.
 */
package net.mirivio.protobuf.conversation;

import java.io.Serializable;

import unnamed.TextHelper;

public final class Label implements Serializable {
    private String labelId;
    private String value;

    public String getLabelId() {
        return labelId;
    }

    public String getValue() {
        return value;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (Label.class != obj.getClass()) {
            return false;
        } else {
            Label label = (Label)obj;
            // The id is checked first; the value decides only when the ids already match, and two
            // nulls count as equal.
            if (labelId != null ? !labelId.equals(label.labelId) : label.labelId != null) {
                return false;
            } else {
                return !(value != null ? !value.equals(label.value) : label.value != null);
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: with both fields null, the hash is 31 * 31 = 961.
        int result = 31 + (labelId != null ? labelId.hashCode() : 0);
        return 31 * result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return TextHelper.newStringBuilder("Label{labelId=")
                .append(labelId)
                .append("value=")
                .append(value)
                .toString();
    }
}
