/*
 * On each signal, asks the space details view model to update; the value is unused.
 */
package unnamed

import com.torrovo.circuit.details.view.SpaceDetailsFragment

class SpaceDetailsReloadObserver(private val fragment: SpaceDetailsFragment) : Consumer<Void?> {
  override fun accept(t: Void?) {
    fragment.spaceDetailsVM.updateSpaceDetails()
  }
}
