package unnamed

import javax.inject.Inject

/**
 * Taken by the main screen from the graph, so the graph is complete before the screen starts.
 */
class AppInitializer @Inject constructor()
