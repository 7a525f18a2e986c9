/*
 * Wraps three fixed values as response content: value is returned as the body, source as the
 * content type, and timeMillis as the length.
 */
package unnamed

class TimedValueHolder constructor(
    private val value: BodySource,
    private val source: ContentMediaType?,
    private val timeMillis: Long
) : ResponseContent() {
    override fun source(): BodySource {
        return value
    }

    override fun getContentType(): ContentMediaType? {
        return source
    }

    override fun getContentLength(): Long {
        return timeMillis
    }
}
