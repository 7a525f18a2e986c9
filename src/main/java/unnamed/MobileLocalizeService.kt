/*
 * Maps setLanguage onto the mobileLocalizeSvc JS service, returning ResultCall<Boolean>.
 */
package unnamed

@JsService(serviceName = "mobileLocalizeSvc")
interface MobileLocalizeService {
    @JsFunction(functionName = "setLanguage")
    fun setLanguage(language: String): ResultCall<Boolean>
}
