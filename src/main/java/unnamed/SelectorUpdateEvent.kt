/*
 * Marks a selector update as a UI result that carries no data of its own.
 */
package unnamed

class SelectorUpdateEvent : UiResult.Empty()
