package unnamed;

/**
 * The node under which a {@link JsonParser} places the node it parses. Nothing in the app reads
 * its members, so the type declares none.
 */
public interface ParentNode {
}
