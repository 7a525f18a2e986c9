package unnamed

/**
 * The source of the oEmbed service that link previews of media pages are fetched from
 * ([CircuitEmbedApi]).
 */
interface EmbedApiProvider
