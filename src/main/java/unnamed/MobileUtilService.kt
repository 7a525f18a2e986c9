/*
 * Declares the JavaScript service call that fetches a FAQ URL for a key as a string.
 */
package unnamed

@JsService(serviceName = "mobileUtilSvc")
interface MobileUtilService {

    @JsServiceCall(functionName = "getFaqUrl", resultMapper = JsStringArgument::class)
    fun getFaqUrl(key: String): ResultCall<String>
}
