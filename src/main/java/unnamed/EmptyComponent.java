/*
 * Implements g30 while declaring no fields or methods of its own.
 */
package unnamed;

public class EmptyComponent implements g30 {
}
