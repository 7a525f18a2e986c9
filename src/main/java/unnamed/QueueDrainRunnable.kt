package unnamed

import java.util.concurrent.TimeUnit

/**
 * Throttles processing: after the delay it drains the queue and processes only the newest item.
 * Earlier items are discarded.
 */
class QueueDrainRunnable(
		private val queue: ThrottledQueueProcessor<*>,
		private val unit: TimeUnit,
		private val delay: Int)
	: Runnable
{
	override fun run() {
		if (queue.queue.isEmpty()) {
			// Nothing in the queue, exit out.
			return
		}

		// Wait for the configured delay.
		Thread.sleep(unit.toMillis(delay.toLong()))

		// Keep only the last item taken from the queue.
		var dataItem: Any? = null
		while (!queue.queue.isEmpty()) {
			dataItem = queue.queue.take()
		}

		if (dataItem != null) {
			@Suppress("UNCHECKED_CAST")
			(queue as ThrottledQueueProcessor<Any>).process(dataItem)
		}
	}
}
