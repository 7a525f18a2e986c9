package com.torrovo.circuit.common.event

import kotlin.reflect.KFunction1
import unnamed.IntegerItem

/**
 * Non-null Int only, unlike IntegerEventFactory, whose parameter type admits null.
 */
object IntegerItemFactory : KFunction1<Int, IntegerItem> by ::IntegerItem
