package unnamed

/**
 * A source over the graph's extension registry (AppComponent.registrySourceHolder()).
 */
interface RegistrySource
