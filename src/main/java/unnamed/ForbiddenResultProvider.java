/*
 * Shared handler whose status code is always 403, boxed as an Integer, whatever the request holds.
 */
package unnamed;

public final class ForbiddenResultProvider implements ResponseHandler {
    public static final ResponseHandler INSTANCE = new ForbiddenResultProvider();

    @Override
    public Object getStatusCode(HandlerRequest request) {
        Object value = ForbiddenConstants.VALUE;
        return 403;
    }
}
