package unnamed

import com.torrovo.circuit.details.view.SpaceDetailsFragment

class SpaceDetailsObserver2(private val fragment: SpaceDetailsFragment) : Consumer<Void?> {
  override fun accept(t: Void?) {
    // Any emission, including null, reloads the view model.
    fragment.spaceDetailsVM.updateSpaceDetails()
  }
}
