package unnamed

/**
 * The graph's [RegistrySource] over its extension [registry] (AppComponent.registrySourceHolder()).
 */
class RegistryBackedSource(val registry: ExtensionRegistry) : RegistrySource
