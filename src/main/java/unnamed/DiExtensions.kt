package unnamed

import com.google.gson.Gson
import com.torrovo.circuit.ncm.call.dialindialogs.DialInInteractor
import com.torrovo.circuit.ncm.call.dialindialogs.DialInInteractorContract
import com.torrovo.circuit.ncm.call.dialindialogs.DialInPresenter
import com.torrovo.circuit.ncm.call.dialindialogs.DialInRouter
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc

/**
 * Provider functions of the graph's call scope (AppComponent.CallComponent): the Gson of the
 * curtain state store and the dial-in presenter of the call screen, whose router works on the
 * screen's activity.
 */
object DiExtensions {

    @JvmStatic
    fun provideGson(@Suppress("UNUSED_PARAMETER") module: ComponentDependencies): Gson = Gson()

    @JvmStatic
    fun provideDialInInteractor(
        @Suppress("UNUSED_PARAMETER") holder: ActivityHolder,
        userSession: UserSession,
        conversationSvc: MobileConversationService,
        userSearchService: UserSearchService
    ): DialInInteractorContract = DialInInteractor(conversationSvc, userSearchService, userSession)

    @JvmStatic
    fun provideDialInPresenter(
        holder: ActivityHolder,
        interactor: DialInInteractorContract,
        schedulers: SchedulerProvider,
        registrationSvc: RegularRegistrationSvc,
        userSession: UserSession,
        cellularCallStatus: CellularCallStatus
    ): DialInPresenter =
        DialInPresenter(interactor, DialInRouter(holder.activity), schedulers, registrationSvc, userSession, cellularCallStatus)
}
