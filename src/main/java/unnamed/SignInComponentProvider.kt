package unnamed

/**
 * The scope of the password sign-in screen (AppComponent.LookupModuleHolder), which keeps the
 * screen's presenter while the screen is attached.
 */
interface SignInComponentProvider
