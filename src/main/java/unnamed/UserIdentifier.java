/*
 * Value type for a session identifier string. It compares equal to any Report.Session.Identifier
 * that returns the same string, hashes as the string's hash XOR 1000003 and prints as
 * User{identifier=...}.
 */
package unnamed;

public final class UserIdentifier extends Report.Session.Identifier {
    public final String identifier;

    public UserIdentifier(String str) {
        this.identifier = str;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Report.Session.Identifier)) {
            return false;
        }
        // The identifier must be non-null here and in hashCode, or the call throws
        // NullPointerException.
        if (!this.identifier.equals(((Report.Session.Identifier) obj).getIdentifier())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.identifier.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return StringUtil.appendToString(StringUtil.newBuilderString("User{identifier="), this.identifier, "}");
    }
}
