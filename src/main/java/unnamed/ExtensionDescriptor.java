/*
 * Empty generic class; ContainingType must extend MessageInfoFactory2, and Type is unconstrained.
 */
package unnamed;

public final class ExtensionDescriptor<ContainingType extends MessageInfoFactory2, Type> {
}
