/*
 * Marker interface adding no members beyond the inherited annotations list.
 */
package unnamed

interface BreakoutEventHandler : kotlin.reflect.KAnnotatedElement
