package unnamed

/**
 * The graph's registry of extensions (AppComponent.extensionRegistry()), built with none; the
 * registry source reads it. No caller uses a member of it.
 */
class ExtensionRegistry(val extensions: List<Any>)
