package unnamed

/**
 * A JS service proxy that the graph binds (AppComponent.provideSettingsSvc()). No caller calls a
 * function of it, so neither its functions nor the SDK service's name are known here.
 */
interface SettingsSvc
