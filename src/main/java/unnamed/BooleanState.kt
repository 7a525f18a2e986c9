/*
 * Closed set of six states, each carrying its own Boolean, so a when can cover every case without
 * an else.
 */
package unnamed

sealed class BooleanState {
    class EnabledState(val value: Boolean): BooleanState()
    class DisabledState(val value: Boolean): BooleanState()
    class ActiveState(val value: Boolean): BooleanState()
    class InactiveState(val value: Boolean): BooleanState()
    class MutedState(val value: Boolean): BooleanState()
    class UnmutedState(val value: Boolean): BooleanState()
}
