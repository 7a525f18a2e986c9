package unnamed;

/**
 * Holds the instance schemas for the full and the lite runtime.
 */
public final class ProtobufSchemas {

    /**
     * Null when the full-runtime class is absent, so callers must handle null.
     */
    public static final InstanceSchema FULL_SCHEMA = loadSchemaForFullRuntime();

    public static final InstanceSchema LITE_SCHEMA = new InstanceSchema();

    /**
     * Tries to load a schema from the full runtime, or returns null if not found.
     */
    private static InstanceSchema loadSchemaForFullRuntime() {
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
            return (InstanceSchema) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
