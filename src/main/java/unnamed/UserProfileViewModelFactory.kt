/*
 * Creates UserProfileVM through its Factory with the stored userId. Any other ViewModel class is
 * left to NewInstanceFactory's reflective no-argument construction.
 */
package unnamed

import com.torrovo.circuit.ncm.userprofile.viewmodel.UserProfileVM
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A factory for ViewModel creation.
 */
class UserProfileViewModelFactory(
  private val userId: String,
  private val viewModelFactory: UserProfileVM.Factory
) : ViewModelProvider.NewInstanceFactory() {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // The cast is unchecked, but it runs only when modelClass is exactly UserProfileVM.
    @Suppress("UNCHECKED_CAST")
    return when {
      modelClass == UserProfileVM::class.java -> {
        viewModelFactory.create(userId) as T
      }
      else -> {
        super.create(modelClass)
      }
    }
  }

  interface UserProfileFactoryContract
}
