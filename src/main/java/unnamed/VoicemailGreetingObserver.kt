/*
 * Routes greeting-list actions to the fragment. A selection opens settings for its config, a
 * dismissal opens settings with null, and a refresh finishes the hosting activity.
 */
package unnamed

import com.torrovo.circuit.ncm.settings.voicemail.recording.view.VoicemailGreetingListFragment
import com.torrovo.circuit.ncm.settings.voicemail.recording.viewmodel.VoicemailGreetingsListVM

class VoicemailGreetingObserver<T>(private val fragment: VoicemailGreetingListFragment) : Consumer<T>
{
	override fun accept(action: T)
	{
		// Null actions are ignored. Non-null values must be VoicemailGreetingsListVM.GreetingAction, or
		// the cast throws.
		if (action != null)
		{
			val event = action as VoicemailGreetingsListVM.GreetingAction
			// Other action subtypes are ignored.
			if (event is VoicemailGreetingsListVM.GreetingAction.GreetingSelected)
			{
				fragment.openGreetingSettings(event.config)
			}
			else if (event is VoicemailGreetingsListVM.GreetingAction.DismissAction)
			{
				fragment.openGreetingSettings(null)
			}
			else if (event is VoicemailGreetingsListVM.GreetingAction.RefreshAction)
			{
				// requireActivity throws if the fragment is not attached to an activity.
				fragment.requireActivity().finish()
			}
		}
	}
}
