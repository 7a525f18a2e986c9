package unnamed;

/**
 * A node that a {@link JsonParser} builds from one JSON object. Nothing in the app reads a node's
 * members, so the type declares none.
 */
public interface ParsedNode {
}
