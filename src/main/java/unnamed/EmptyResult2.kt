/*
 * A UiResult.Empty subtype that carries no data of its own.
 */
package unnamed

class EmptyResult2 : UiResult.Empty()
