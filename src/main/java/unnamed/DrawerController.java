package unnamed;

/**
 * An activity with a navigation drawer: fragments ask it whether the drawer is open and close it
 * before they navigate back.
 */
public interface DrawerController {
    boolean isDrawerOpen();

    void closeDrawer();
}
