package unnamed

/**
 * A JS service proxy that the graph binds (AppComponent.heliumGroupService()). No caller calls a
 * function of it, so neither its functions nor the SDK service's name are known here.
 */
interface HeliumGroupService
