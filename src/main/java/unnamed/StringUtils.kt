/*
 * Top-level string helpers, exposed to Java as StringUtils, for byte-size formatting,
 * character-wise comparison, email checks and null-aware tests.
 */
@file:JvmName("StringUtils")

package unnamed

import java.text.DecimalFormat
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import java.util.regex.Pattern
import kotlin.math.ln
import kotlin.math.pow

fun formatBytes(bytes: Long, precision: Int): String {
  if (bytes <= 0) {
    return "0 Bytes"
  }

  val units = arrayOf("Bytes", "KB", "MB", "GB", "TB", "PB")
  // digitGroups is floor(log base 1024 of bytes), so 1536 bytes gives 1 and 1536/1024 = 1.5 KB.
  val digitGroups = (Math.floor(ln(bytes.toDouble()) / ln(1024.0))).toInt()
  // Precision 2 gives "#.##" and 0 gives "#"; DecimalFormat rounds half-even, so 1536 at precision
  // 0 prints "2 KB".
  val pattern =
    if (precision > 0) "#." + "#".repeat(precision)
    else "#"
  return DecimalFormat(pattern).
      format(bytes / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
}

/**
 * Two nulls, or the same object, are equal; two Strings use equals and other types compare
 * character by character.
 */
inline fun CharSequence?.contentEquals(other: CharSequence?): Boolean {
  if (this === other) return true
  if (this == null || other == null || this.length != other.length) return false
  return if (this is String && other is String)
      this == other
  else
      (0 until this.length).all { this[it] == other[it] }
}

/** Whether the text is an email address ([isValidEmail]). */
val String.isValidEmail: Boolean
  @JvmName("isEmailValid") get() = isValidEmail(this)

fun isValidEmail(email: String): Boolean {
  // Case-insensitively matches a local part, then @, then dotted domain labels ending in a label
  // of at least two letters; the pattern is compiled on each call.
  val validEmailRegex = "^[_a-z0-9-]+?(?:\\.[_a-z0-9-]+?)*?@[a-z0-9-]+?(?:\\.[a-z0-9-]+?)*?(?:\\.[a-z][a-z]+?)$"
  val pattern = Pattern.compile(validEmailRegex, Pattern.CASE_INSENSITIVE)

  // Leading and trailing spaces and control characters are trimmed before matching.
  return pattern.matcher(email.trim { it <= ' ' }).matches()
}

@OptIn(ExperimentalContracts::class)
fun String?.isNullOrEmpty(): Boolean {
  contract { returns(false) implies (this@isNullOrEmpty != null) }
  return this == null || this.isEmpty()
}

fun String?.isMeaningful(): Boolean {
  // The literal "null" in any case, such as "NULL", counts as not meaningful.
  return this != null && this.isNotEmpty() && !"null".equals(this, true)
}

fun String?.quote(): String {
  // A null receiver gives "\"null\"" through the string template.
  return "\"$this\""
}
