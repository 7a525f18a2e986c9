/*
 * A Converter fixed to take MapperOptions as its second type argument, adding no members.
 */
package unnamed;

public interface Mapper<T> extends Converter<T, MapperOptions> {
}
