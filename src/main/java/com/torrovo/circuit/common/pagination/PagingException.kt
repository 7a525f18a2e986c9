package com.torrovo.circuit.common.pagination

/**
 * Is thrown when a problem on requesting next page occurs.
 *
 * @param detailMessage The detail message of this exception.
 */
class PagingException(detailMessage: String) : RuntimeException(detailMessage)
