package com.torrovo.circuit.registrationstate

/**
 * States of the connection to the server and of the session's registration on it. [blValue]
 * is the name the JS SDK gives the state.
 */
enum class RegistrationState(val blValue: String) {
    INITIALIZED("Initialized"),
    DISCONNECTED("Disconnected"),
    CONNECTED("Connected"),
    RECONNECTING("Reconnecting"),
    WAITING("Waiting"),
    REGISTERED("Registered"),
    LOGGING_OUT("LoggingOut");

    companion object {
        /** The state with this SDK name, or null for an unknown one. */
        @JvmStatic
        fun fromBlValue(value: String?): RegistrationState? = values().firstOrNull { it.blValue.equals(value, ignoreCase = true) }

        /** The state with this SDK name or enum name, or null for an unknown one. */
        @JvmStatic
        fun fromValue(value: String?): RegistrationState? = fromBlValue(value) ?: values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
