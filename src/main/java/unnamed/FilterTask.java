/*
 * Filter built on the tracker from the shared ServiceLocator; a request applies when its
 * constraints are enabled.
 */
package unnamed;

import android.content.Context;

public class FilterTask extends BaseFilter {
    public FilterTask(Context context, Configuration2 configuration2) {
        super(ServiceLocator.getInstance(context, configuration2).tracker);
    }

    @Override
    public boolean isEnabled(WorkRequest request) {
        return request.constraints.enabled;
    }

    @Override
    public boolean isNegated(Object value) {
        // value must be a non-null Boolean; false counts as negated.
        return !((Boolean) value).booleanValue();
    }
}
