package unnamed

/**
 * Receiver that takes values one at a time through a suspending emit.
 */
public interface FlowEmitter<T> {

    public suspend fun emit(value: T)
}
