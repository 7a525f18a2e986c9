/*
 * Logs, as a warning, any exception that reaches it from a coroutine instead of rethrowing it, so
 * the failure never goes past this handler.
 */
package com.torrovo.circuit.attachments.fileuploading.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.AppLogger

class CoroutineErrorHandler(key: CoroutineContext.Key<*>): AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.warning("SpaceAttachmentsViewModel", "CoroutineExceptionHandler: $exception")
    }
}
