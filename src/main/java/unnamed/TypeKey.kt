/*
 * An element key that stores a cast function and a base key. When the given base is another
 * TypeKey, that key's own baseKey is kept instead, so chained keys share one root.
 */
package unnamed

abstract class TypeKey<B : ElementContext.Element, E : B>(
    baseKey: ElementContext.Key<B>,
    safeCast: ParamFunction<in ElementContext.Element?, out E?>
) : ElementContext.Key<E> {
    @kotlin.jvm.JvmField
    val safeCast: ParamFunction<ElementContext.Element?, E?>

    @kotlin.jvm.JvmField
    val baseKey: ElementContext.Key<*>

    init {
        @Suppress("UNCHECKED_CAST")
        this.safeCast = safeCast as ParamFunction<ElementContext.Element?, E?>
        this.baseKey = (baseKey as? TypeKey<*, *>)?.baseKey ?: baseKey
    }
}
