/*
 * Abstract presenter for sharing data into spaces, linking a ConversationView, a SharingDataRouter
 * and a SelectorManager through BaseComponent. Implementations expose selectable items as LiveData
 * and respond to selection, sharing, permission grants and refresh.
 */
package unnamed

import androidx.lifecycle.LiveData

import com.torrovo.circuit.sharingdata.domain.SharingData
import rx.Observable

abstract class SharingSpacesPresenter constructor(
  view: ConversationView, router: SharingDataRouter, interactor: SelectorManager
) : BaseComponent<ConversationView, SharingDataRouter, SelectorManager>(view, router, interactor) {

  abstract val sharingItems: LiveData<List<SelectorItem>>

  abstract fun onItemSelected(item: MessageSelectorItem)

  abstract fun shareData(sharingData: SharingData)

  abstract fun onPermissionsGranted()
  abstract fun refresh()
  /**
   * The argument is itself a function that turns an Int-to-Observable<Boolean> callback into a
   * PaginationTool.
   */
  abstract fun setSelectionListener(selectionListener: ((Int) -> Observable<Boolean>) -> PaginationTool)

  /** Deletes the cached copies of the shared files. */
  abstract fun clearSharedDataCache()
}
