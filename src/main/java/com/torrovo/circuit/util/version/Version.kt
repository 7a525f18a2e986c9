/*
 * Holds a four-part app version with an optional ABI and suffix, parsed from strings like
 * 1.2.0304-arm64--beta and rendered back in that shape. Ordering, equality and hashing all use one
 * packed integer built from the four numbers, so the ABI and suffix never affect them. Parsing
 * logs and returns null on any mismatch or bad ABI.
 */
package com.torrovo.circuit.util.version

import unnamed.AppLogger

class Version(val major: Int, val minor: Int, val patch: Int, val build: Int, val abi: Abi?, val suffix: String?) :
    Comparable<Version> {

    /**
     * Patch and build are zero-padded to two digits, so parts 1, 2, 3 and 4 give 1.2.0304.
     */
    val baseString: String by lazy {
        String.format(
            "%1\$d.%2\$d.%3\$02d%4\$02d",
            major,
            minor,
            patch,
            build,
        )
    }

    /**
     * The positional %1 and %2 let the ABI and suffix appear independently, and String.format
     * ignores any argument the format does not reference.
     */
    private val formattedString: String by lazy {
        val format = buildString {
            append(baseString)
            if (abi != null && abi.abiName.isNotEmpty()) {
                append(
                    "-%1\$s"
                )
            }
            if (!suffix.isNullOrEmpty()) {
                append(
                    "--%2\$s"
                )
            }
        }
        String.format(
            format,
            abi?.abiName,
            suffix,
        )
    }

    // numeric form used for ordering and equality
    private val code: Int = patch * 100 + minor * 10000 + major * 1000000 + build

    /**
     * For 1.2.0304, code is 1000000 + 20000 + 300 + 4 = 1020304.
     */
    override fun compareTo(other: Version) = code.compareTo(other.code)

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val version = o as Version

        return code == version.code
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String {
        return formattedString
    }

    enum class Abi(val abiName: String) {
        ARM64("arm64"), X86("x86"), ARM_V7A("armv7"), X86_64("x86_64");

        companion object {
            /**
             * Only an exact abiName matches. An unknown name throws, which parse catches and turns
             * into null.
             */
            fun fromAbiName(abi: String): Abi {
                for (item in values()) {
                    if (item.abiName == abi) return item
                }
                throw IllegalStateException("Can't found Abi for $abi")
            }
        }
    }

    companion object {
        @JvmField
        val VERSION_PATTERN = "(\\d+)\\.(\\d+)\\.(\\d{2})(\\d{2})\\d*(-(arm64|armv7|x86_64|x86))?\\d*(--(\\S+))?".toRegex()
        @JvmField
        val EMPTY: Version? = null

        @JvmStatic
        fun parse(stringVersion: CharSequence): Version? {
            // matchEntire requires the whole input to match, so any leading or trailing text
            // fails.
            val matchResult = VERSION_PATTERN.matchEntire(stringVersion) ?: run {
                AppLogger.errorWithThrowable("Version", IllegalArgumentException("Version $stringVersion doesn't match format"))
                return null
            }
            return try {
                val groupValues = matchResult.groupValues
                val abiPart = groupValues[5]
                Version(
                    groupValues[1].toInt(),
                    groupValues[2].toInt(),
                    groupValues[3].toInt(),
                    groupValues[4].toInt(),
                    if (abiPart.isEmpty()) null else Abi.fromAbiName(abiPart.substring(1)),
                    groupValues.getOrNull(8)?.takeIf { item -> item.isNotEmpty() }
                )
            } catch (e: Exception) {
                AppLogger.errorWithThrowable("Version", e)
                null
            }
        }
    }
}
