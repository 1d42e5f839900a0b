package app.ui;

/**
 * An activity that holds the side menu and can close it.
 */
public interface SideMenuHost {
    /**
     * SideBarClickListener calls this after handling a row, when the activity implements it.
     */
    void closeSideMenu();
}
