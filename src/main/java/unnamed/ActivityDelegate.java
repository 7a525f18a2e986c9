/*
 * Declares the operations an activity forwards to a delegate (content views, lifecycle callbacks,
 * the support action bar, menu inflation, title and theme) as abstract methods, plus a few
 * overridable defaults. A static set of weak references, guarded by a static lock, tracks
 * delegates. unregisterDelegate removes one delegate under that lock and also drops entries whose
 * referent has been collected. The defaults leave night mode alone: the setter does nothing, the
 * getter returns -100, and attachBaseContext passes the context through unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class ActivityDelegate {
    /**
     * Weak references keep registration from holding delegates alive; cleared entries stay in the
     * set until an unregisterDelegate pass removes them.
     */
    public static final CompactSet<WeakReference<ActivityDelegate>> activeDelegates = new CompactSet<>(0);
    public static final Object lock = new Object();

    public void setLocalNightMode(int mode) {
    }

    public abstract void addContentView(View content, ViewGroup.LayoutParams params);
    public abstract <T extends View> T findViewById(int id);
    public abstract void onPostCreate(Bundle bundle);
    public abstract void onConfigurationChanged(Configuration config);
    public abstract void onPostResume();
    public abstract void invalidateOptionsMenu();
    public abstract void setSupportActionBar(Toolbar toolbar);
    public abstract MenuInflater getMenuInflater();
    public abstract void setTitle(CharSequence charSequence);
    public abstract void setContentView(View view);
    public abstract void onDestroy();
    public abstract ActionBarDelegate getSupportActionBar();
    public abstract DrawerToggle.Delegate getDrawerToggleDelegate();
    public abstract boolean requestFeature(int id);
    public abstract void onCreate(Bundle bundle);
    public abstract void setContentViewWithParams(View contentLayout, ViewGroup.LayoutParams params);
    public abstract void setLocalThemeId(int themeId);
    public abstract void onSaveInstanceState(Bundle bundle);
    public abstract void onStart();
    public abstract void onStop();
    public abstract void initialize();

    public static void unregisterDelegate(ActivityDelegate delegate) {
        synchronized (lock) {
            Iterator<WeakReference<ActivityDelegate>> it = activeDelegates.iterator();

            while (it.hasNext()) {
                ActivityDelegate next = it.next().get();
                // Collected entries (get() returns null) are pruned in the same pass, so one call
                // can remove more than the given delegate; passing a delegate that was never
                // registered only prunes.
                if (next == delegate || next == null) {
                    it.remove();
                }
            }
        }
    }

    public Context attachBaseContext(Context context) {
        return context;
    }

    public int getLocalNightMode() {
        return -100;
    }
}
