/*
 * Describes a component by its parent descriptor, zr5 parameters and class.
 */
package unnamed;

public interface ComponentDescriptor {
    ComponentDescriptor getParent();

    zr5[] getParams();

    Class<?> getType();
}
