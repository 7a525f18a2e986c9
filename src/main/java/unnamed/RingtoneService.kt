/*
 * Declares the ringtone property of the JavaScript sound service, read as a string result and
 * written with a boolean result call.
 */
package unnamed

@JsService(serviceName = "mobileSoundSvc")
interface RingtoneService {

    @JsPropertyGetter(propertyName = "ringtone")
    fun getRingtone(): ResultCall<String?>?

    @JsPropertySetter(propertyName = "ringtone")
    fun setRingtone(ringtone: String?): BooleanCall?
}
