/*
 * Holds a Uri and creates long and boolean preferences bound to it. Each call builds a new
 * preference object from this factory, a name and a default value.
 */
package unnamed;

import android.net.Uri;

public final class UriPreferenceFactory {

    public final Uri uri;

    public UriPreferenceFactory(final Uri uri) {
        super();
        this.uri = uri;
    }

    public final Preference2<Long> longPreference(
            final String name,
            final long defValue) {
        return new LongPreference(this,name,defValue);
    }

    public final Preference2<Boolean> booleanPreference(
            final String name,
            final boolean defValue) {
        return new BooleanPreference(this,name,defValue);
    }
}
