package unnamed

import android.view.View
import com.torrovo.circuit.ncm.guest.GuestSignInFragment
import net.mirivio.protobuf.guest.RegionInfo
import rx.Subscriber

/**
 * Receives the guest sign-in's region list (it arrives off the main thread) and shows it on the
 * screen: with regions, the region field appears and the name fields wait for a choice
 * (RegionSpinnerItemClickListener enables them); with none, or when the list can't be had, the
 * region field goes and the names can be typed at once. Nothing happens once the view is gone.
 */
class RegionListSubscriber(private val fragment: GuestSignInFragment) : Subscriber<Array<RegionInfo>>() {

    override fun onNext(regions: Array<RegionInfo>) {
        onMain {
            fragment.regionList = regions.toList()
            if (regions.isEmpty()) {
                GuestSignInFragment.resetRegionSpinner(fragment)
                fragment.setNameFieldsEnabled(true)
            } else {
                fragment.selectedRegion = null
                fragment.binding.credentialsFrame.regionListSpinnerText.visibility = View.VISIBLE
                fragment.setNameFieldsEnabled(false)
            }
            fragment.setSignInButtonEnabled(fragment.presenter.isSearchEnabled() && fragment.isRegionValid())
        }
    }

    override fun onError(e: Throwable) {
        AppLogger.errorWithThrowable(TAG, e)
        onMain {
            fragment.regionList = null
            GuestSignInFragment.resetRegionSpinner(fragment)
            fragment.setNameFieldsEnabled(true)
        }
    }

    override fun onCompleted() {}

    private fun onMain(action: () -> Unit) {
        fragment.activity?.runOnUiThread {
            if (fragment.view != null) action()
        }
    }

    private companion object {
        private const val TAG = "RegionListSubscriber"
    }
}
