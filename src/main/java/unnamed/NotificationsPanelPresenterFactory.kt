package unnamed

import com.torrovo.circuit.ncm.referencing.NotificationsPanelPresenter
import com.torrovo.circuit.ncm.referencing.model.NotificationItemMapper
import javax.inject.Provider

/**
 * What NotificationsPanelFragment builds its NotificationsPanelPresenter from: the event bus, the
 * spaces service, the coroutine dispatchers and the notification item mapper, each from the graph.
 */
class NotificationsPanelPresenterFactory(
    val eventBusProvider: Provider<out EventBus>,
    val spaceSvcProvider: Provider<out DataStore>,
    val dispatchersProvider: Provider<out CoroutineDispatchers>,
    val notificationItemMapperProvider: Provider<out NotificationItemMapper>,
) : NotificationsPanelPresenter.Marker
