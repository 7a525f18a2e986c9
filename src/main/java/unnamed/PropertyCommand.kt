package unnamed

internal class PropertyCommand(val propertyName: String, private val dispatcher: JsCallRunner) :
    ServiceCall() {

    override fun execute(args: Array<out Any?>?): JsCall {
        // Null args throw IllegalArgumentException. Only CommonUtils.first(args) is used, as its
        // string form.
        requireNotNull(args)
        val value = CommonUtils.first(args).toString()
        // For example, propertyName "ringtone" and value "bell" give "ringtone=bell".
        val expected = propertyName + "=" + value
        val script = JsScriptCommand(propertyName, value, dispatcher, dispatcher, expected)
        return script
    }
}
