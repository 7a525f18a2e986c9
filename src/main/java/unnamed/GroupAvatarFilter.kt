/*
 * Rx predicate that passes only Avatar.Group and Avatar.DefaultGroup; null and other avatars give
 * false, and INSTANCE is a shared instance.
 */
package unnamed

import com.torrovo.circuit.Avatar
import rx.functions.Func1

class GroupAvatarFilter<T, R> : Func1<Avatar?, Boolean> {
    override fun call(t: Avatar?): Boolean {
        return t is Avatar.Group || t is Avatar.DefaultGroup
    }

    companion object {
        @JvmField
        val INSTANCE = GroupAvatarFilter<Any?, Any?>()
    }
}
