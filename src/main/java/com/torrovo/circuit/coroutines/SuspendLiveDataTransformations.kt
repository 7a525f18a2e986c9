/*
 * Suspends while it maps each channel element and sets the result on the LiveData, returning when
 * the channel closes; setValue must run on the main thread.
 */
package com.torrovo.circuit.coroutines

import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.channels.ReceiveChannel

suspend fun <T,R> ReceiveChannel<T>.coMap(liveData: MediatorLiveData<R>, map: suspend (T) -> R) {
    val iterator = iterator()
    while (iterator.hasNext()) {
        liveData.value = iterator.next().let { item -> map(item) }
    }
}
