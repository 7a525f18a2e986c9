/*
 * Preference2 whose map hands back its input unchanged, applying no conversion.
 */
package unnamed;

public final class PassThroughMapper extends Preference2 {
    public PassThroughMapper(UriPreferenceFactory factory, String str, String str2) {
        super(factory, str, str2);
    }

    @Override
    public final Object map(Object value) {
        return value;
    }
}
