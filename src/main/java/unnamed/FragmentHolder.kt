/*
 * Wraps a single Fragment reference in an immutable holder.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentHolder(val fragment: Fragment)
