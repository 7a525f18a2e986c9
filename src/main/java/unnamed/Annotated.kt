package unnamed

/**
 * An element that exposes the annotations declared on it.
 */
interface Annotated {
    /**
     * Returns the list of annotations with which this declaration is annotated.
     */
    val annotations: List<Annotation>
}
