package unnamed

/**
 * RPC binding; setLanguage yields a Call whose result is a Boolean.
 */
@JsService(serviceName = "mobileLocalizeSvc")
interface MobileLocalizeService {
    @RpcFunction(functionName = "setLanguage")
    fun setLanguage(language: String): ResultCall<Boolean>
}
