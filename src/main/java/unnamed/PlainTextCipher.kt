/*
 * An Encryptor whose encrypt and decrypt both return the input unchanged.
 */
package unnamed

open class PlainTextCipher : Encryptor {
    override fun encrypt(value: String): String {
        return value
    }

    override fun decrypt(value: String): String {
        return value
    }
}
