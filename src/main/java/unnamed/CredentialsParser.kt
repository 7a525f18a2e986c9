package unnamed

/**
 * Handed to the email sign-in presenter by the graph (its lookup cache slot); the presenter parses
 * the typed credentials itself and calls nothing on it.
 */
class CredentialsParser
