/*
 * A kotlinx lock-free queue of scheduler tasks, built with singleConsumer set to false.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeTaskQueue
import kotlinx.coroutines.scheduling.Task

class FalseDefaultStore : LockFreeTaskQueue<Task>(false)
