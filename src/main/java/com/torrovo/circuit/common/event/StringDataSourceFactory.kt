/*
 * Wraps a nullable String in a new StringDataSource, with null forwarded as is.
 */
package com.torrovo.circuit.common.event

import unnamed.StringDataSource

/**
 * Object to create StringDataSource
 * */
object StringDataSourceFactory : (String?) -> StringDataSource {
    override fun invoke(data: String?): StringDataSource = StringDataSource(data)
}
