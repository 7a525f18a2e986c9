/*
 * Turns a JS callback's JSON arguments into a bus event: only the first argument is parsed, either
 * by the supplied function or by the JSON manager with a type token, and the event factory wraps
 * the result before it is posted.
 */
package com.torrovo.circuit.sdk.eventsmappers

import com.torrovo.circuit.sdk.core.js.JSCallback

import org.json.JSONException

import unnamed.SdkLogger
import unnamed.EventBus
import unnamed.JsonManager
import unnamed.UiResult
import com.google.gson.reflect.TypeToken

class DataEventMapper<E : UiResult, T> : JSCallback {
    private val eventBus: EventBus
    private val deserialize: (String) -> T
    private val eventConstructor: (T) -> E

    constructor(
        eventBus: EventBus,
        eventConstructor: (T) -> E,
        deserialize: (String) -> T)
    {
        this.eventBus = eventBus
        this.deserialize = deserialize
        this.eventConstructor = eventConstructor
    }

    constructor(
        eventBus: EventBus,
        jsonManager: JsonManager,
        eventConstructor: (T) -> E,
        typeToken: TypeToken<out T>)
    {
        this.eventBus = eventBus
        // Captures the manager and token so both constructors give the same String-to-T function.
        this.deserialize = { arg: String -> jsonManager.fromJson(arg, typeToken) }
        this.eventConstructor = eventConstructor
    }

    override operator fun invoke(jsonArgs: Array<String>) {
        var param: T? = null
        if (jsonArgs.isNotEmpty()) {
            try {
                param = deserialize.invoke(jsonArgs[0])
            } catch (t: JSONException) {
                SdkLogger.logException("DataEventMapper", t)
                return
            }
        }
        // Without arguments the event is built from null
        eventBus.post(eventConstructor(param as T))
    }
}
