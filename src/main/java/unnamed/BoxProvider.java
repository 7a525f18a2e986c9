/*
 * Supplies a Box and an IntBox through two getter methods.
 */
package unnamed;

public interface BoxProvider {
    Box getBox();
    IntBox getIntBox();
}
