/*
 * Pairs a SignInView with an optional sign-in callback as Java fields.
 */
package unnamed

class ViewHolder(
    @JvmField val view: SignInView,
    @JvmField val callback: CertificateDialogFragment.SignInInteractionListener?
) {}
