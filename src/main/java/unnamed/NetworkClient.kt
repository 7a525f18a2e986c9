package unnamed

/**
 * The graph's network module: AppComponent keeps it as `helium` and creates the JS service
 * proxies through it. It holds no state.
 */
class NetworkClient
