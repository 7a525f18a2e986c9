/*
 * Contract for a source that returns its list of component specs.
 */
package unnamed;

import java.util.List;

public interface ComponentRegistry {
   List<ComponentSpec<?>> getComponents();
}
