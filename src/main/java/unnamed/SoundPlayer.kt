package unnamed

/**
 * A sound player over the shared [repository]; the graph builds one per caller
 * (AppComponent.soundPlayer()). No caller uses a member of it.
 */
class SoundPlayer(val appResources: AppResources, val repository: SoundRepository)
