/*
 * Four icon kinds with no attached data; callers decide what each shows.
 */
package com.torrovo.circuit.common

/**
 * Icon types
 */
enum class IconType {
    POLL, QUESTION, QUESTION_GOOD, DEFAULT
}
