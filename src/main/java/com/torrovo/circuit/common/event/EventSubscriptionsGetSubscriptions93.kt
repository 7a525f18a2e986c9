package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.StringListValue]. */
object EventSubscriptionsGetSubscriptions93 : kotlin.jvm.internal.FunctionReferenceImpl(1, unnamed.StringListValue::class.java, "<init>", "<init>(Ljava/util/List;)V", 0),
    unnamed.ParamFunction<List<String>, unnamed.StringListValue> {
    /**
     * The descriptor shows java/util/List only, since the String element type is erased.
     */
    override fun invoke(values: List<String>): unnamed.StringListValue =
        unnamed.StringListValue(values)
}
