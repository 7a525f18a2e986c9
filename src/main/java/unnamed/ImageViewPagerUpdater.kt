package unnamed

import androidx.core.view.isVisible
import com.torrovo.circuit.features.imageviewer.view.ImageViewPagerFragment
import androidx.lifecycle.Observer

class ImageViewPagerUpdater<T>(private val fragment: ImageViewPagerFragment) : Observer<T> {
  /**
   * A null state leaves the views as they are; a non-null state that is not a PageState
   * throws ClassCastException.
   */
  override fun onChanged(uiState: T?) {
    uiState
        ?.let { it as PageState }
        ?.let { uiState ->
          fragment.apply {
            prevButton.isVisible = uiState.showPrevButton
            nextButton.isVisible = uiState.showNextButton
            navigationBar.isVisible = uiState.showNavigation
            // The page indicator follows showNavigation, not a flag of its own.
            pageIndicator.isVisible = uiState.showNavigation
            pageIndicator.text = uiState.pageIndicatorText

            toolbar.isVisible = uiState.showToolbar

            toolbar.title = uiState.title
          }
        }
  }
}
