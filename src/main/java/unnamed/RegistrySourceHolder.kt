package unnamed

/**
 * Holds the graph's [RegistrySource]; AppComponent.registrySourceHolder() makes a new one on each call.
 */
class RegistrySourceHolder(val source: RegistrySource)
