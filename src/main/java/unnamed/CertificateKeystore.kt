package unnamed

import android.content.Context

import java.lang.ref.WeakReference
import java.security.KeyStore
import java.security.cert.X509Certificate

object CertificateKeystore {
    /** The certificates the user accepted (files dir certificates.keystore). */
    @JvmField
    var userAcceptedCertificates: KeyStore? = null
    /** The certificates shipped with the app (the raw `trusted` keystore). */
    @JvmField
    var trustedCertificates: KeyStore? = null
    @JvmField
    var contextRef: WeakReference<Context>? = null

    @JvmStatic
    fun saveChain(chain: Array<X509Certificate>) {
        try {
            // Does nothing until a keystore is set.
            val keyStore = userAcceptedCertificates ?: return

            chain.forEach {
                // The subject DN is the alias, so certificates sharing a subject overwrite each
                // other.
                keyStore.setCertificateEntry(it.subjectDN.toString(), it)
            }

            // Without a context the keystore is stored to a null stream
            contextRef?.get()?.openFileOutput("certificates.keystore", Context.MODE_PRIVATE).use {
                keyStore.store(it, "KEYSTORE_PASSWORD".toCharArray())
            }
        } catch (e: Exception) {
            // Every failure is logged and swallowed.
            AppLogger.errorWithThrowable("KeystoreManager", e)
        }
    }
}
