/*
 * A single shared factory that accepts only subclasses of zy0. For those, it gets message info by
 * calling r(3, null, null) on what zy0.p returns for that class.
 */
package unnamed;

public final class vy0 implements MessageInfoFactoryInterface {
    public static final vy0 INSTANCE = new vy0();

    @Override
    public boolean a(Class<?> messageType) {
        return zy0.class.isAssignableFrom(messageType);
    }

    @Override
    public uz0 b(Class<?> messageType) {
        if (!zy0.class.isAssignableFrom(messageType)) {
            String name = messageType.getName();
            // An empty class name leaves only the bare prefix; any other name is appended to it.
            throw new IllegalArgumentException(name.length() != 0 ? "Unsupported message type: ".concat(name) : new String("Unsupported message type: "));
        } else {
            try {
                Class<? extends zy0> messageClass = messageType.asSubclass(zy0.class);
                return (uz0)zy0.p(messageClass).r(3, (Object)null, (Object)null);
            } catch (Exception e) {
                String name = messageType.getName();
                throw new RuntimeException(name.length() != 0 ? "Unable to get message info for ".concat(name) : new String("Unable to get message info for "), e);
            }
        }
    }
}
