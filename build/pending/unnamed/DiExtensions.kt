package unnamed

import com.google.gson.Gson
import com.torrovo.circuit.ncm.call.dialindialogs.DialInInteractor
import com.torrovo.circuit.ncm.call.dialindialogs.DialInPresenter
import com.torrovo.circuit.ncm.call.dialindialogs.DialInRouter
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc

/**
 * The graph's module functions: the Gson of the application module and the call screen's dial-in
 * presenter, built for the activity that [ActivityHolder] holds.
 */
internal object DiExtensions {

    /** The application's Gson, for the stores that keep JSON. */
    @JvmStatic
    fun provideGson(@Suppress("UNUSED_PARAMETER") module: ComponentDependencies): Gson = Gson()

    /** Looks up a conversation's dial-in numbers through the conversation and user services. */
    @JvmStatic
    fun provideDialInInteractor(
        @Suppress("UNUSED_PARAMETER") holder: ActivityHolder,
        userSession: UserSession,
        conversationSvc: ConversationService2,
        userSearchService: UserSearchService
    ): DialInInteractor = DialInInteractor(conversationSvc, userSearchService, userSession)

    /** The dial-in presenter; its router opens the dialer from the holder's activity. */
    @JvmStatic
    fun provideDialInPresenter(
        holder: ActivityHolder,
        interactor: DialInInteractor,
        schedulers: SchedulerProvider,
        regularRegistrationSvc: RegularRegistrationSvc,
        userSession: UserSession,
        cellularCallStatus: CellularCallStatus
    ): DialInPresenter = DialInPresenter(
        interactor, DialInRouter(holder.activity), schedulers, regularRegistrationSvc, userSession, cellularCallStatus
    )
}
