/*
 * Runs OkHttp requests as suspending calls through one client, fetched once at construction.
 */
package unnamed

import okhttp3.Request
import okhttp3.Response

class OkHttpExecutor(okHttpClientFactory: ValueSupplier) : SuspendAction {
  val client = okHttpClientFactory.get()

  override suspend operator fun invoke(request: Request): Response =
    awaitOkHttpCall(client.newCall(request))
}
