/*
 * Immutable value holding a library name and a version, both required to be non-null. It compares
 * equal to any u22 whose a() and b() match.
 */
package unnamed;

import java.util.Objects;

import javax.annotation.Nonnull;

public final class LibraryVersion extends u22
{
    public final String libraryName;
    public final String version;
    
    public LibraryVersion(final String s, final String s2) {
        // Null arguments fail at construction with these messages.
        this.libraryName = Objects.requireNonNull(s, "Null libraryName");
        this.version = Objects.requireNonNull(s2, "Null version");
    }
    
    @Nonnull
    @Override
    public String a() {
        return this.libraryName;
    }
    
    @Nonnull
    @Override
    public String b() {
        return this.version;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof u22) {
            final u22 other = (u22)o;
            if (!this.libraryName.equals(other.a()) || !this.version.equals(other.b())) {
                return false;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Combines the two string hashes with XOR and multiplication by 1000003, so equal pairs
        // hash the same.
        return (this.libraryName.hashCode() ^ 0xF4243) * 1000003 ^ this.version.hashCode();
    }
    
    @Override
    public String toString() {
        // Builds the text through the StringBuilders helpers, appending version and the closing
        // brace.
        return StringBuilders.finish(StringBuilders.start("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
