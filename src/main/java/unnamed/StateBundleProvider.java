/*
 * Saves state by letting the activity's delegate write its instance state into a fresh Bundle,
 * which is returned on each saveState call.
 */
package unnamed;

import android.os.Bundle;

public class StateBundleProvider implements StateRegistry.StateProvider {

    public final BaseActivity activity;

    public StateBundleProvider(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        this.activity.getDelegate().onSaveInstanceState(bundle);

        return bundle;
    }
}
