/*
 * Pairs each avatar with the key given at construction, the same key every time.
 */
package unnamed

import com.torrovo.circuit.Avatar

class AvatarPairMapper<T, R>(private val pairKey: String) : MapFunction<Avatar, Pair<String, Avatar>> {
    override fun call(avatar: Avatar): Pair<String, Avatar> {
        return Pair(pairKey, avatar)
    }
}
