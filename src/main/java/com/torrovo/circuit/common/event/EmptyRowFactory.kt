package com.torrovo.circuit.common.event

import kotlin.reflect.KFunction0
import unnamed.EmptyRow

/**
 * Any constructor parameter added later breaks this zero-argument function type at compile time.
 */
object EmptyRowFactory : KFunction0<EmptyRow> by ::EmptyRow
