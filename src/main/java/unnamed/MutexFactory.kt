@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.sync.MutexImpl

@JvmField
val unlockFailed = AngleBracketWrapper("UNLOCK_FAIL")

/**
 * Creates a mutex.
 *
 * @param locked the initial state of the mutex.
 */
fun createMutex(locked: Boolean = false): DataSource2 = MutexImpl(locked)

@JvmField
val lockedMarker = AngleBracketWrapper("LOCKED")

@JvmField
val unlockedMarker = AngleBracketWrapper("UNLOCKED")

/**
 * Prebuilt states wrapping the locked and unlocked markers, shared by every user of these
 * constants.
 */
@JvmField
val emptyLocked = MutexState(lockedMarker)

@JvmField
val emptyUnlocked = MutexState(unlockedMarker)
