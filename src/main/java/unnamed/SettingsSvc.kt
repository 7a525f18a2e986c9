package unnamed

/**
 * The SDK's settings service as the graph binds it (AppComponent.provideSettingsSvc()): a JS service
 * proxy. No caller calls a function of it.
 */
@JsService(serviceName = "mobileSettingsSvc")
interface SettingsSvc
