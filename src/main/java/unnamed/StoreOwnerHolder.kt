package unnamed

import androidx.activity.ComponentActivity

/**
 * The composer's scope in the graph (AppComponent.InputComponent, InputComponentImpl): the activity
 * whose ViewModelStore keeps the composer's InputViewModel.
 */
class StoreOwnerHolder(@JvmField val activity: ComponentActivity)
