/*
 * Handles a pick in the region popup. The clicked position indexes both regionNames and regions,
 * so the two lists must line up, and a null region entry throws at the !!. It shows the name,
 * stores the region id, enables the name fields, enables sign-in only if search is enabled and the
 * region is valid, then closes the popup.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import com.torrovo.circuit.ncm.guest.GuestSignInFragment
import net.mirivio.protobuf.guest.RegionInfo
import androidx.appcompat.widget.ListPopupWindow

class RegionSpinnerItemClickListener(
    @JvmField val fragment: GuestSignInFragment,
    @JvmField val regionNames: List<*>,
    @JvmField val regions: List<*>,
    @JvmField val dialog: ListPopupWindow
) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, j: Long) {
        fragment.binding.credentialsFrame.regionListSpinnerText.setText(regionNames[i] as CharSequence)
        fragment.selectedRegion = (regions[i] as RegionInfo?)!!.id
        fragment.setNameFieldsEnabled(true)
        fragment.setSignInButtonEnabled(fragment.presenter.isSearchEnabled() && fragment.isRegionValid())
        dialog.dismiss()
    }
}
