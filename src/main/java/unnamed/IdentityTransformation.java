/*
 * Passes each resource through transform unchanged and ignores options, so the single stateless
 * INSTANCE serves every type.
 */
package unnamed;

public class IdentityTransformation<Z> implements ResourceTransformer<Z, Z> {
    public static final IdentityTransformation<?> INSTANCE = new IdentityTransformation<>();

    @Override
    public Resource<Z> transform(Resource<Z> resource, Options options) {
        return resource;
    }
}
