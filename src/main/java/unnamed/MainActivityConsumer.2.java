package unnamed;

import com.torrovo.circuit.main.MainActivity;

// Observer of String values for MainActivity; kind selects which target receives the value.
public final class MainActivityConsumer<T> implements Consumer {

    public final int kind;

    public final Object target;

    @Override
    public final void accept(Object obj) {
        // Kind is fixed at construction; any value other than 0, 1 or 2 throws a
        // NullPointerException.
        switch(kind) {
        case 0: {
            // In every branch a null value is ignored.
            if (obj != null) {
                final MainActivity mainActivity = (MainActivity)target;
                mainActivity.getMainSharedVM().onSharedText((String) obj);
            }
            return;
        }
        case 1: {
            if (obj != null) {
                final MainActivity mainActivity = (MainActivity)target;
                mainActivity.getConversationRouteVM().onRouteRequested((String) obj);
            }
            return;
        }
        case 2: {
            if (obj != null) {
                MainActivity mainActivity = (MainActivity)target;
                final String title = (String) obj;
                BaseActivity baseActivity = mainActivity;
                boolean nonEmpty = true;
                if (!(title.length() > 0 ? true :false)) {
                    nonEmpty = false;
                }
                // Only non-empty titles are shown in the action bar.
                if (nonEmpty) {
                    ActionBar actionBar = baseActivity.getSupportActionBar();
                    // The action bar can be absent, and then the title is dropped.
                    if (actionBar != null) {
                        actionBar.setTitle(title);
                    }
                }
            }
            return;
        }
        default: throw null;
        }
    }

    /**
     * i selects the branch in accept; obj must be a MainActivity for every kind.
     */
    public MainActivityConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
