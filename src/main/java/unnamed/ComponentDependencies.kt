package unnamed

/**
 * The graph's application module: AppComponent keeps it as `module` and passes it to the provider
 * functions that read module-wide settings. It holds no state.
 */
class ComponentDependencies
