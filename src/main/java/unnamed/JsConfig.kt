package unnamed

/**
 * Settings handed to the JS SDK when it loads: the product's name.
 */
object JsConfig {
    @JvmField
    var productName: String = ""
}
