package unnamed

/**
 * The email step's presenter for the view in [viewHolder]: it looks the typed address up
 * ([authLookupFinder]) and routes to the login flow that fits ([sessionLookup]).
 */
fun RxUtils.createCredentialsPresenter(
    viewHolder: ViewHolder,
    authLookupFinder: ServerSource,
    sessionLookup: SessionLoginHandler,
    sessionStore: TenantSettings,
    networkManager: NetworkManager,
    schedulers: SchedulerProvider,
    lookupCache: CredentialsParser,
): SignInPresenter = SignInEmailPresenter(
    viewHolder.view, sessionLookup, authLookupFinder, sessionStore, networkManager, schedulers, lookupCache)
