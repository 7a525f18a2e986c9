package unnamed

import com.torrovo.circuit.ncm.swipebar.viewmodel.SwipeBarViewModel
import javax.inject.Provider

/**
 * The swipe bar's factory as the graph hands it to SwipeActionBarFragment: a provider of the
 * factory that builds each conversation's SwipeBarViewModel.
 */
class SwipeBarFactoryProvider(@JvmField val provider: Provider<SwipeBarViewModel.ViewModelFactory>) : SwipeBarViewModelFactory.Factory
