package unnamed

/**
 * Exposes the id and the name of an entity.
 */
internal interface NamedEntity {
    /**
     * Both return non-null strings, though an empty string is not excluded.
     */
    fun getId(): String
    fun getName(): String
}
