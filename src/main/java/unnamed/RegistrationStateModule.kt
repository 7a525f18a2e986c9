package unnamed

/**
 * The module of the registration state scope (AppComponent.RegistrationStateComponent); it provides
 * nothing of its own.
 */
class RegistrationStateModule
