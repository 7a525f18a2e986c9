package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.BooleanEvent2]. */
object EventSubscriptionsGetSubscriptions84 : kotlin.jvm.internal.FunctionReferenceImpl(1, unnamed.BooleanEvent2::class.java, "<init>", "<init>(Ljava/lang/Boolean;)V", 0),
    unnamed.ParamFunction<Boolean?, unnamed.BooleanEvent2> {
    /**
     * The descriptor names boxed java/lang/Boolean, so a null value passes straight through.
     */
    override fun invoke(value: Boolean?): unnamed.BooleanEvent2 =
        unnamed.BooleanEvent2(value)
}
