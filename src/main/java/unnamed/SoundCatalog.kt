package unnamed

/**
 * The catalog of sounds the graph gives its [SoundRepository].
 */
class SoundCatalog
