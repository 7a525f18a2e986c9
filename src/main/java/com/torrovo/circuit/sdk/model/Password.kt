/*
 * Wraps a raw string and lazily builds a Java-style escaped copy of it on first access; equality
 * and hashing use only the raw value, and toString returns it unescaped.
 */
package com.torrovo.circuit.sdk.model

import java.util.Locale

class Password(val value: String) {
    // Java-style escaped form of the value, computed on first use
    val escaped by lazy {
        // A blank value, including one of only whitespace, escapes to an empty string rather than
        // to escaped spaces.
        if (value.isBlank()) {
            ""
        } else {
            val out = StringBuilder(value.length * 2)
            for (ch in value) {
                when {
                    ch > '\u0fff' -> out.append("\\u").append(hex(ch))
                    ch > '\u00ff' -> out.append("\\u0").append(hex(ch))
                    ch > '\u007f' -> out.append("\\u00").append(hex(ch))
                    ch < ' ' -> when (ch) {
                        '\b' -> out.append("\\b")
                        '\n' -> out.append("\\n")
                        '\t' -> out.append("\\t")
                        '\r' -> out.append("\\r")
                        else -> if (ch > '\u000f') {
                            out.append("\\u00").append(hex(ch))
                        } else {
                            out.append("\\u000").append(hex(ch))
                        }
                    }
                    ch == '"' -> out.append("\\\"")
                    // Single quotes pass through unchanged; only double quotes and backslashes
                    // gain a backslash.
                    ch == '\'' -> out.append('\'')
                    ch == '\\' -> out.append("\\\\")
                    else -> out.append(ch)
                }
            }
            out.toString()
        }
    }

    private fun hex(ch: Char): String = Integer.toHexString(ch.code).uppercase(Locale.ENGLISH)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return other is Password
                && value == other.value
    }

    override fun hashCode() = value.hashCode()
    override fun toString() = value
}
