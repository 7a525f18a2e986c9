package com.torrovo.circuit.splash

import com.torrovo.circuit.util.getResultOrNull
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.ConversationUtils
import unnamed.CoroutineDispatchers
import unnamed.ServerTarget
import unnamed.SplashViewModel

fun SplashViewModel.cacheRegionsAndShowGuestSignIn(url: String) {
    // Dispatched (not immediate): the restart to regular mode that the splash posted before runs
    // first, then the region list restarts the engine in guest mode.
    launch(CoroutineDispatchers.mainDispatcher) {
        val parsed = urlParser.parse(url)
        val guestLink = parsed as? ServerTarget.TokenTarget
            ?: throw ClassCastException(
                "Expected value type " + ServerTarget.TokenTarget::class.java.canonicalName +
                    ". Actual is " + parsed.javaClass.canonicalName
            )

        ConversationUtils.awaitSingle(regionListUtils.getRegionList(url, guestLink.host).first())

        navigationEvents.postValue(SplashViewModel.NavigationState.OpenConversation(true))
    }
}

fun SplashViewModel.showGuestCallActivity() {
    launch {
        val conv = guestRegistrationSvc.getConversation().getResultOrNull("SplashViewModel")
        if (conv != null) {
            AppLogger.info("SplashViewModel", "showGuestCallActivity(): type = " + conv.type?.name)

            val type = conv.type
            // Only the conversation type with ordinal 3 opens the curtain screen
            if (type == null || type.ordinal != 3) {
                navigationEvents.postValue(SplashViewModel.NavigationState.OpenConversationById(conv.convId))
            } else {
                val convTitle = conv.call.convTitle ?: ""
                navigationEvents.postValue(
                    SplashViewModel.NavigationState.OpenCurtain(conv.convId, convTitle, curtainCallManager.curtainState)
                )
            }
        }
    }
}
