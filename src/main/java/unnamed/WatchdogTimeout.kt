package unnamed

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/**
 * A [Timeout] that fires if it reaches its deadline. This watches for deadlines by running a
 * background watchdog thread.
 */
open class WatchdogTimeout : Timeout() {
  /** True if this node is currently in the queue. */
  private var inQueue: Boolean = false


  /** The node after this in the queue, or null if this is the last element of the queue.  */
  private var next: WatchdogTimeout? = null

  /** The time when this timeout will have expired, as reported by [System.nanoTime].  */
  private var timeoutAt: Long = 0


  fun enter() {
    // Each enter must be matched by an exit before entering again.
    check(!inQueue) { "Unbalanced enter/exit" }
    // With neither a timeout nor a deadline, nothing is scheduled and exit then returns false.
    if (timeoutNanos == 0L && !hasDeadline) return
    inQueue = true
    scheduleTimeout(this, timeoutNanos, hasDeadline)
  }

  /** Returns true if the timeout occurred. */
  fun exit(): Boolean {
    // Not queued means never scheduled or already exited, so no timeout is reported.
    if (!inQueue) return false
    inQueue = false
    // True when the watchdog had already unlinked the node, which means it timed out.
    return cancelScheduledTimeout(this)
  }

  /**
   * Returns the amount of time left until the time out. This will be negative if the timeout has
   * elapsed and the timeout should occur immediately.
   */
  private fun remainingNanos(now: Long): Long {
    return timeoutAt - now
  }

  open fun newTimeoutException(cause: IOException?): IOException {
    val e = InterruptedIOException("timeout")
    if (cause != null) {
      e.initCause(cause)
    }
    return e
  }

  /** Called when the timeout has been reached without a call to [exit].  */
  open fun timedOut() {}

  class WatchdogThread : Thread("Okio Watchdog") {
    init {
      // Daemon, so an idle watchdog never keeps the JVM alive.
      isDaemon = true
    }

    override fun run() {
      while (true) {
        try {
          var timedOut: WatchdogTimeout? = null
          synchronized(WatchdogTimeout::class.java) {
            timedOut = awaitTimeout()
            // awaitTimeout returns head only after a full idle period with an empty queue.
            // Clearing head makes the next scheduleTimeout start a new thread.
            if (timedOut === head) {
              head = null
              return // The queue stayed empty for the idle timeout. Exit.
            }
          }
          // Close the timed out node, if one was found.
          timedOut?.timedOut()
        } catch (ignored: InterruptedException) {
        }
      }
    }
  }

  companion object {
    /**
     * The watchdog thread processes a linked list of pending timeouts, sorted in the order to be
     * triggered. This class synchronizes on WatchdogTimeout.class. This lock guards the queue.
     *
     * Head's 'next' points to the first element of the linked list. The first element is the next
     * node to time out, or null if the queue is empty. The head is null until the watchdog thread is
     * started.
     */
    private var head: WatchdogTimeout? = null

    /**
     * Removes and returns the node at the head of the queue, waiting for it to time out if
     * necessary. Returns [head] if the queue stayed empty for the idle timeout, or null if the
     * situation changed while waiting. The caller must hold the lock on this class.
     */
    @Throws(InterruptedException::class)
    fun awaitTimeout(): WatchdogTimeout? {
      // Get the next eligible node.
      val next = head!!.next

      // If the queue is empty, wait until a signal or the timeout elapses.
      if (next == null) {
        val startNanos = System.nanoTime()
        (WatchdogTimeout::class.java as Object).wait(IDLE_TIMEOUT_MILLIS)
        // The wait can end early through notify or a spurious wake-up, so emptiness and elapsed
        // time are both checked again.
        return if (head!!.next == null && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS) {
          head // The idle timeout elapsed.
        } else null // The situation has changed.
      }
      var waitNanos = next.remainingNanos(System.nanoTime())

      // If the node hasn't timed out yet, wait until it does or a signal arrives.
      if (waitNanos > 0) {
        // Object.wait takes milliseconds plus a nanosecond remainder below 1,000,000. For example,
        // 2,500,000 ns becomes 2 ms and 500,000 ns.
        val waitMillis = waitNanos / 1000000L
        waitNanos -= waitMillis * 1000000L
        (WatchdogTimeout::class.java as Object).wait(waitMillis, waitNanos.toInt())
        // Returning null makes the watchdog loop call back in and read the queue head again, since
        // it may have changed.
        return null
      }

      // The node has timed out. Remove it from the queue.
      head!!.next = next.next
      // Once detached, cancelScheduledTimeout cannot find the node, so exit reports a timeout.
      next.next = null
      return next
    }

    private fun cancelScheduledTimeout(node: WatchdogTimeout): Boolean {
      // Remove the node from the linked list.
      synchronized(WatchdogTimeout::class.java) {
        var prev: WatchdogTimeout? = head
        while (prev != null) {
          if (prev.next === node) {
            prev.next = node.next
            node.next = null
            return false // Removed the node before it timed out.
          }
          prev = prev.next
        }
      }
      // Not found means awaitTimeout already unlinked the node.
      return true // The node wasn't found in the linked list: it must have timed out!
    }

    /** The duration the watchdog waits on an empty queue before it exits. */
    private val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
    /**
     * 60 seconds, which is 60,000 ms or 60,000,000,000 ns.
     */
    private val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)

    /**
     * Inserts [node] into the linked list in timeout order. Creates the head node and starts the
     * watchdog as needed.
     */
    private fun scheduleTimeout(
      node: WatchdogTimeout,
      timeoutNanos: Long,
      hasDeadline: Boolean,
    ) {
      synchronized(WatchdogTimeout::class.java) {
        // Start the watchdog thread and create the head node when the first timeout is scheduled.
        if (head == null) {
          // Head is a sentinel with no timing of its own. Only its next link is used.
          head = WatchdogTimeout()
          WatchdogThread().start()
        }
        // All remaining times are compared against this one now, which stays correct even if
        // nanoTime wraps.
        val now = System.nanoTime()
        if (timeoutNanos != 0L && hasDeadline) {
          // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap around,
          // Math.min() is undefined for absolute values, but meaningful for relative ones.
          node.timeoutAt = now + minOf(timeoutNanos, node.deadlineNanoTime() - now)
        } else if (timeoutNanos != 0L) {
          node.timeoutAt = now + timeoutNanos
        } else if (hasDeadline) {
          node.timeoutAt = node.deadlineNanoTime()
        } else {
          // Unreachable, because enter returns early when neither a timeout nor a deadline is set.
          throw AssertionError()
        }

        // Insert the node in sorted order.
        val remainingNanos = node.remainingNanos(now)
        var prev: WatchdogTimeout = head!!
        while (true) {
          // Strict less-than places a new node after existing nodes with equal remaining time.
          if (prev.next == null || remainingNanos < prev.next!!.remainingNanos(now)) {
            node.next = prev.next
            prev.next = node
            if (prev === head) {
              (WatchdogTimeout::class.java as Object).notify() // Wake the watchdog when inserting at the front.
            }
            break
          }
          prev = prev.next!!
        }
      }
    }
  }
}
