package unnamed

class PropertyCommand(val propertyName: String, private val dispatcher: JsCallRunner) :
    ServiceCall() {

    override fun execute(args: Array<Any?>?): JsCall {
        // Null args throw IllegalArgumentException. Only the first argument is used, as its
        // string form.
        requireNotNull(args)
        val value = args.first().toString()
        // For example, propertyName "ringtone" and value "bell" give "ringtone=bell".
        val expected = propertyName + "=" + value
        return JsScriptCommand(propertyName, value, dispatcher, dispatcher, expected)
    }
}
