/*
 * Any non-null value, true or false, sets the shared isLoading flag to false; a null value is
 * ignored.
 */
package unnamed

import com.torrovo.circuit.ncm.selector.filter.view.FilterSelectorFragment
import androidx.lifecycle.Observer

internal class FilterVisibilityListener(val fragment: FilterSelectorFragment) : Observer<Boolean?>
{
    override fun onChanged(o: Boolean?)
    {
        if(o == null)
            return
        fragment.mainSharedVM.isLoading.setValue(false)
    }
}
