/*
 * Joins sending and receiving channel interfaces and holds a configurable default buffer size.
 */
package unnamed

public interface ChannelOps<E> : MessageChannel<E>, ChannelSource<E> {

  public companion object ChannelDefaults {
    val DEFAULT_BUFFER: Int = CoroutineUtils.systemProp(
      "kotlinx.coroutines.channels.defaultBuffer",
      64L, 1L, Int.MAX_VALUE - 1L
    ).toInt()
  }
}
