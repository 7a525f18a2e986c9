/*
 * Runs the password step of sign-in: it checks the password and the agreement flag, then logs in
 * through signInService on the io scheduler and handles the result on the main scheduler.
 * readArguments sets invalidCredentials, which turns every non-empty password into an error while
 * it is true. When icSettingsStore has entries, login waits for agreement, and showSupportInfo
 * fills the view from that store.
 */
package unnamed

import android.os.Bundle
import com.torrovo.circuit.ncm.signin.password.DoLoginErrorHandler
import rx.subscriptions.CompositeSubscription

class SignInPasswordPresenter(view: SignInView,
                              val credentials: SignInCredentials,
                              val dataCenters: Array<String>,
                              val signInService: SignInService,
                              val circuitSchedulers: SchedulerProvider,
                              val icSettingsStore: StringStore,
                              val sessionStore: TenantSettings) : BaseSignInPresenter<SignInView>(view) {

  val disposables = CompositeSubscription()
  var invalidCredentials = false

  override fun clearCredentials() {
    view.fillCredentials(credentials)
  }

  override fun onForgotPasswordClicked() = view.openResetPassword(credentials)

  override fun readArguments(arguments: Bundle) {
    view.setEmail(credentials.email)
    // A missing extra leaves this false.
    invalidCredentials = arguments.getBoolean(IntentExtras.wrongEmail, false)
  }

  override fun onPasswordSubmitted(passwordText: String, agreed: Boolean) {
    view.clearErrors()
    doLogin(passwordText, agreed)
  }

  /**
   * Each text change goes through the same login path as a submit, without clearing errors first.
   */
  override fun onPasswordChanged(s: String?, agreed: Boolean) {
    doLogin(s, agreed)
  }

  override fun showSupportInfo() {
    view.clearSupportInfo()
    view.resetLoading()
    if (icSettingsStore.hasEntries()) {
      view.showSafetyNotice(icSettingsStore?.lookup("IC_SAFETY_NOTICE_URL") ?: "",
          icSettingsStore?.lookup("IC_ADDITIONAL_TERMS_OF_SERVICE_URL") ?: "")
    }
    // Details appear only when the manual URL key resolves; any other missing key becomes an empty
    // string.
    if (icSettingsStore?.lookup("IC_USER_MANUAL_URL") != null) {
      view.showSupportDetails(icSettingsStore?.lookup("IC_USER_MANUAL_URL") ?: "",
          icSettingsStore?.lookup("IC_SUPPORT_OPERATING_HOURS_FROM") ?: "",
          icSettingsStore?.lookup("IC_SUPPORT_OPERATING_HOURS_TO") ?: "",
          icSettingsStore?.lookup("IC_SUPPORT_OPERATING_HOURS_TIMEZONE") ?: "",
          icSettingsStore?.lookup("IC_SUPPORT_PHONE_NUMBER") ?: "",
          icSettingsStore?.lookup("IC_SUPPORT_EMAIL_ADDRESS") ?: "")
    }
  }

  fun doLogin(password: String?, agreed: Boolean) {
    // With a non-empty store and no agreement, this stops before the session is cleared.
    if (icSettingsStore.hasEntries() && !agreed) {
      view.showSupportPrompt()
      return
    }
    if(icSettingsStore.hasEntries()){
      sessionStore.clearSession()
      view.hideSpinner()
    }
    // Both null and "" lead to res_PasswordRequired.
    if (password != null && password.isNotEmpty()) {
      if (invalidCredentials) {
        view.showError("res_auth_InvalidCredentials")
      } else {
        // The password is set on credentials before login so the service receives it, and submit
        // stays disabled while the request runs.
        credentials.password = password
        view.showLoading()
        view.setSubmitEnabled(false)
        val disposable = signInService.login(dataCenters, credentials)
            .subscribeOn(circuitSchedulers.ioScheduler)
            // the screen shows the outcome on the main thread, as the email step's presenter does
            .observeOn(circuitSchedulers.mainScheduler)
            .subscribe(RefreshSubscriber(this),
                InvokingAction(DoLoginErrorHandler(this)))
        // Collected so that all pending logins can be unsubscribed together.
        disposable.addTo(disposables)
      }
    } else {
      view.showError("res_PasswordRequired")
    }
  }

}
