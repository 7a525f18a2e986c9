package unnamed

/**
 * Single-method interface that maps one string to another and can be written as a lambda.
 */
fun interface StringTransformer {
    fun transform(input: String):String
}
