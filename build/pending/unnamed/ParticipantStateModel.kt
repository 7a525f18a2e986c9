package unnamed

import javax.inject.Provider

/**
 * The graph's model of the call participants' state (AppComponent.createParticipantStateModel): the
 * call's event bus (the app's EventBusWrapper), its permissions, the item preview renderer and the dispatchers, each through a
 * provider. No caller uses a member of it.
 */
class ParticipantStateModel(
    val callEventBus: Provider<EventBusWrapper>,
    val callPermissions: Provider<CallPermissions>,
    val itemPreviewRenderer: Provider<ItemPreviewRenderer>,
    val dispatchers: Provider<CoroutineDispatchers>
)
