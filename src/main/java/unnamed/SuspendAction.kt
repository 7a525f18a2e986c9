package unnamed

import okhttp3.Request
import okhttp3.Response

/**
 * Suspends; must run in a coroutine to turn a Request into a Response.
 */
interface SuspendAction {
    suspend operator fun invoke(
        conferenceRequest: Request
    ): Response
}
