/*
 * Extends Component with an empty nested Marker interface and adds no methods.
 */
package unnamed;

public interface ScopedComponent extends Component {
    public interface Marker {
    }
}
