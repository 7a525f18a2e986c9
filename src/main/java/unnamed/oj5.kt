/*
 * Resolves two class names when the object loads. Each one tries Class.forName for the canonical
 * name and falls back to a fixed string if the lookup throws.
 */
package unnamed

object oj5 {
    val baseContinuationClassName: String? =
        runCatching { Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName }
            .getOrDefault("kotlin.coroutines.jvm.internal.BaseContinuationImpl")
    val stackTraceRecoveryClassName: String? =
        runCatching { Class.forName("unnamed.oj5").canonicalName }
            .getOrDefault("kotlinx.coroutines.internal.StackTraceRecoveryKt")
}
