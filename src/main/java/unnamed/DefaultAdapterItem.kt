/*
 * Subclass of PlainTextCipher that adds nothing to it.
 */
package unnamed

class DefaultAdapterItem : PlainTextCipher()
