package app.resources;

import com.seltazo.R;

/**
 * Menus of the app, read from the generated R.
 */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static final int navigationMenu = R.menu.navigation_menu;
    public static final int sortMenuPrimary = R.menu.sort_menu_primary;
    public static final int sortMenuSecondary = R.menu.sort_menu_secondary;
    public static final int travelTimeDestinationMenu = R.menu.travel_time_destination_menu;
}
