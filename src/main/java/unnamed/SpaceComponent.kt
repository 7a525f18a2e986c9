package unnamed

/**
 * The spaces graph's subcomponent ([SpaceFragmentInjector.spaceComponent]): it shares the parent's
 * providers and adds none of its own.
 */
interface SpaceComponent
