/*
 * Turns each non-null navigation state from the splash view model into the next step: finishing
 * the splash, opening the maintenance, welcome, main or curtain screens, starting guest flows, or
 * handing a URL to a browser. The incoming intent's data goes on to the conversation branches,
 * with Uri.EMPTY used when there is none.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.torrovo.circuit.activities.MaintenanceActivity
import com.torrovo.circuit.activities.WelcomeActivity
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.splash.SplashActivity

class SplashNavigationListener(private val activity: SplashActivity) : Consumer<SplashViewModel.NavigationState?> {

    override fun accept(state: SplashViewModel.NavigationState?) {
        // A null state does nothing.
        val navigationState: SplashViewModel.NavigationState = state ?: return

        // Intent data, or Uri.EMPTY when the intent carries none.
        val incomingIntent = activity.intent
        val incomingData = incomingIntent.data ?: Uri.EMPTY

        when (navigationState) {
            // ShowIdle only closes the splash and starts nothing.
            SplashViewModel.NavigationState.ShowIdle -> {
                activity.finish()
            }
            SplashViewModel.NavigationState.ShowMaintenance -> {
                // NEW_TASK with CLEAR_TASK leaves maintenance as the only activity in its task, so
                // back does not return to the splash.
                val startIntent = Intent(activity, MaintenanceActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(startIntent)
            }
            SplashViewModel.NavigationState.ShowRegularSignIn -> {
                AppLogger.info("SplashActivity", "Start Welcome Screen")
                ConversationUtils.startActivityNewTaskClear(activity, WelcomeActivity::class.java, null, null)
            }
            SplashViewModel.NavigationState.ShowSelector -> {
                SplashActivity.navigateFromIntent(activity)
            }
            is SplashViewModel.NavigationState.OpenConversation -> {
                // Guest mode sends the link to guest sign-in; otherwise the main screen opens with
                // ACTION_VIEW and the same data.
                if (navigationState.guestMode) {
                    AppLogger.info("SplashActivity", "Guest access is enabled")
                    ConversationUtils.startGuestSignIn(activity, Intent.ACTION_VIEW, incomingData, "")
                } else {
                    AppLogger.info("SplashActivity", "Guest access is enabled, open conversation")
                    ConversationUtils.startActivityNewTaskClear(activity, MainActivity::class.java, Intent.ACTION_VIEW, incomingData)
                }
            }
            is SplashViewModel.NavigationState.ValidatePassword -> {
                SplashActivity.routeToLoginOrMain(activity, navigationState.loginName)
            }
            is SplashViewModel.NavigationState.OpenUrl -> {
                val uri = Uri.parse(navigationState.url)
                AppLogger.info("ActivityUtil", "Start browser to open URI = '%s' out of %s", uri, activity.javaClass.simpleName)
                // The intent is first limited to the package returned by
                // getDefaultBrowserPackageName.
                val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setPackage(ConversationUtils.getDefaultBrowserPackageName(activity))
                try {
                    activity.startActivity(browserIntent)
                } catch (ex: ActivityNotFoundException) {
                    // If that package cannot handle it, the package is cleared and the plain VIEW
                    // intent is started again, letting the system pick a handler.
                    browserIntent.setPackage(null)
                    activity.startActivity(browserIntent)
                } finally {
                    // The splash finishes after either attempt, even if the second start throws.
                    activity.finish()
                }
            }
            is SplashViewModel.NavigationState.OpenConversationById -> {
                ConversationUtils.startGuestCall(activity, navigationState.conversationId)
            }
            is SplashViewModel.NavigationState.OpenCurtain -> {
                ConversationUtils.startCurtainActivity(activity, navigationState.conversationId, navigationState.conversationTitle, navigationState.curtainState)
            }
        }
    }
}
