/*
 * Carries no data of its own; it is an empty UiResult subtype.
 */
package unnamed

class FeatureStateChangedEvent : UiResult.Empty()
