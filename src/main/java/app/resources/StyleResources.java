/*
 * Gives each style and theme of the app a static int field that holds its R.style id, so other
 * code can reach the styles through this class. Every field has the same name as its R.style entry
 * and is set once, when the class is initialized.
 */
package app.resources;

import com.seltazo.R;

/**
 * Styles and themes of the app, read from the generated R.
 */
public final class StyleResources {
    /**
     * Private so that this holder of constants cannot be instantiated.
     */
    private StyleResources() {
    }

    /**
     * Names that differ only in case or underscores, such as DialogTheme and dialogTheme, or
     * alertDialogTheme and alert_dialog_theme, read separate R.style entries.
     */
    public static final int Dialog = R.style.Dialog;
    public static final int DialogTheme = R.style.DialogTheme;
    public static final int DialogThemeWithoutTitle = R.style.DialogThemeWithoutTitle;
    public static final int alertDialogTheme = R.style.alertDialogTheme;
    public static final int alert_dialog = R.style.alert_dialog;
    public static final int alert_dialog_theme = R.style.alert_dialog_theme;
    public static final int boldName = R.style.boldName;
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int fullScreenTheme = R.style.fullScreenTheme;
    public static final int phoneDialog = R.style.phoneDialog;
    public static final int phone_dialog_theme = R.style.phone_dialog_theme;
    public static final int popupStyle = R.style.popupStyle;
    public static final int popupTheme = R.style.popupTheme;
    public static final int sectionTitle = R.style.sectionTitle;
    public static final int selectedTabText = R.style.selectedTabText;
    public static final int textAppearance = R.style.textAppearance;
    public static final int unselectedTabText = R.style.unselectedTabText;
}
