/*
 * Coroutine context element that holds a name, compares and hashes by that name, and prints as
 * CoroutineName(name).
 */
package unnamed

public class NamedCoroutineContext(
    private val name: String
) : AbstractContextElement(Key) {
    public companion object Key : hb5.b<NamedCoroutineContext>

    public override fun toString(): String = "CoroutineName($name)"

    public override fun equals(other: Any?): Boolean = this === other || other is NamedCoroutineContext && name == other.name

    public override fun hashCode(): Int = name.hashCode()
}
