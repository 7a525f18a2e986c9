package unnamed

object ConstantsHolder {
    @JvmField
    val DEFAULT_INSTANCE: JsCall.JsCallListener = JsCall.JsCallListener2()
}
