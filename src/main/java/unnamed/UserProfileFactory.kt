package unnamed

import com.torrovo.circuit.ncm.userprofile.viewmodel.UserProfileVM
import javax.inject.Provider

/** Hands the profile screen the graph's factory of UserProfileVM, one per user id. */
class UserProfileFactory(val provider: Provider<UserProfileVM.Factory>) : UserProfileViewModelFactory.UserProfileFactoryContract
