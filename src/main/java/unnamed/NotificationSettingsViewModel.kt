/*
 * Keeps the notification setting and error messages in LiveData for the UI. It registers on the
 * event bus when built and reloads the setting on each SettingsUpdateEvent. setSettingsState shows
 * the chosen state at once and then saves it on the IO scheduler. On failure it posts an error
 * string id and reloads, so the stored value replaces the shown one. Every Rx subscription goes
 * into one CompositeSubscription, which onCleared cancels after leaving the bus.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.notification.model.NotificationSettingsState
import net.mirivio.protobuf.user.Settings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import androidx.lifecycle.ViewModelProvider

class NotificationSettingsViewModel(private val schedulers : SchedulerProvider, private val eventBus : EventBus, private val interactor : SettingsSource, coroutineDispatchers : DispatcherProvider) 
    : BaseViewModel(coroutineDispatchers), NotificationSettingsView 
{
    // Holds the last loaded or just chosen state; getSettingsState returns this same instance on
    // every call.
    private val settingsLiveData : MutableLiveData<NotificationSettingsState> = MutableLiveData()
    // Carries string resource ids of error messages, not the text itself.
    private val errorMessageLiveData : MutableLiveData<Int> = MutableLiveData()

    private val disposables : CompositeSubscription = CompositeSubscription()

    class Factory(private val schedulers : SchedulerProvider, private val eventBus : EventBus, private val interactor : SettingsSource, private val coroutineDispatchers : DispatcherProvider) 
        : ViewModelProvider.Factory 
    {
        // Passes the four dependencies through; modelClass is not consulted.
        override fun <T : ViewModel> create(modelClass : Class<T>) : T = NotificationSettingsViewModel(schedulers, eventBus, interactor, 
            coroutineDispatchers) as T
    }

    companion object {}

    init
    {
        // Registers this instance's @Subscribe methods; onCleared must unregister it, or the bus
        // keeps the view model reachable after it is cleared.
        eventBus.register(this)
    }

    @Subscribe
    fun onUserSettingsUpdate(@Suppress("UNUSED_PARAMETER") settingsUpdateEvent : SettingsUpdateEvent) = loadSettings()

    override fun getSettingsState() : LiveData<NotificationSettingsState> 
    {
        // Each call starts a new load, so observers receive the stored value even when the
        // LiveData already holds an older one.
        loadSettings()

        return settingsLiveData
    }

    // Returns the LiveData of error message string ids.
    override fun getBadgeCount() : LiveData<Int>  = errorMessageLiveData

    override fun setSettingsState(notificationSettingsState : NotificationSettingsState) 
    {
        AppLogger.info("NotificationSettingsViewModel", "onSettingsChanged: state: $notificationSettingsState")

        // Set before the save finishes, so the UI shows the choice at once.
        settingsLiveData.setValue(notificationSettingsState)

        // The work runs on the IO scheduler and the callbacks run on the main scheduler, which
        // setValue requires.
        val subscription : Subscription = interactor.getStringResource(notificationSettingsState.intValue).toSingle()
            .observeOn(schedulers.mainScheduler)
            .subscribeOn(schedulers.ioScheduler)
            .subscribe(object : Callback<String?> 
            {
                override fun call(result : String?) 
                {
                    // A non-empty result means the save failed
                    if (result != null && result.isNotEmpty())
                    {
                        errorMessageLiveData.setValue(R.string.res_UnexpectedError)

                        // Reloading overwrites the state set above with the value that is actually
                        // stored.
                        loadSettings()
                    }
                }
            }, object : Callback<Throwable> {
                override fun call(throwable : Throwable) 
                {
                    errorMessageLiveData.setValue(R.string.res_UnableToSaveSettings)

                    // Reloads so that the stored value replaces the one that failed to save.
                    loadSettings()

                    AppLogger.errorWithThrowable("NotificationSettingsViewModel", throwable)
                }
            })

        ConversationUtils.addTo(subscription, disposables)
    }

    public override fun onCleared() 
    {
        // Unregistering first stops bus events from starting new loads while the subscriptions are
        // cancelled.
        eventBus.unregister(this)

        disposables.unsubscribe()

        super.onCleared()
    }

    private fun loadSettings() 
    {
        val subscription : Subscription = interactor.getSettings().toSingle().observeOn(schedulers.mainScheduler)
            .subscribeOn(schedulers.ioScheduler).subscribe(object : Callback<Settings> 
            {
                override fun call(settings : Settings) 
                {
                    // A number with no matching state gives null, and the current value is then
                    // left unchanged.
                    val notificationSettingsState = NotificationSettingsState.findByIntValue(settings.numberValue)

                    if (notificationSettingsState != null) 
                    {
                        settingsLiveData.setValue(notificationSettingsState)
                    }
                }
            }, object : Callback<Throwable> {
                override fun call(throwable: Throwable) 
                {
                    AppLogger.errorWithThrowable("NotificationSettingsViewModel", throwable)

                    // The current state is kept and only an error message id is posted.
                    errorMessageLiveData.setValue(R.string.res_UnexpectedError)
                }
            })

        ConversationUtils.addTo(subscription, disposables)
    }
}
