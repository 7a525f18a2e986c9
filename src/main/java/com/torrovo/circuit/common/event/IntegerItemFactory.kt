/*
 * Builds an IntegerItem from a non-null Int through its constructor reference.
 */
package com.torrovo.circuit.common.event

import unnamed.IntegerItem

object IntegerItemFactory : (Int) -> IntegerItem by ::IntegerItem
