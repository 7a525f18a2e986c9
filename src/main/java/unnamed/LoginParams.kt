/*
 * Groups sign-in credentials, datacenter names whose elements may be null, and the sign-in view.
 */
package unnamed

internal class LoginParams(val credentials: SignInCredentials,
                           val datacenters: Array<String?>,
                           val passwordView: SignInView)
