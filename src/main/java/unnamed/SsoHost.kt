package unnamed

/**
 * The screen an SSO login page runs in (SsoLoginFragment): the login page's web client and the
 * login handlers hold it and report to it.
 */
interface SsoHost
