package unnamed

/**
 * Type of the image viewer's component (AppComponent2), kept in ServiceHolder once built.
 */
interface AppComponent3
