/*
 * Module-internal builder that wraps a non-null String in a DataHolder.
 */
package com.torrovo.circuit.common.event

import unnamed.DataHolder

internal object DataHolderFactory : (String) -> DataHolder {
    override fun invoke(data: String): DataHolder = DataHolder(data)
}
