package unnamed

/**
 * Turns stored values into their encrypted form and back.
 */
interface Encryptor {
    fun encrypt(value: String): String

    fun decrypt(encrypted: String): String
}
