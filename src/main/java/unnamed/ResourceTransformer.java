/*
 * Converts a Resource of one type into a Resource of another, guided by the given Options.
 */
package unnamed;

public interface ResourceTransformer<Z, R> {
    Resource<R> transform(Resource<Z> resource, Options options);
}
